/*
 * Stand-in for the Resin application server (stubs/): not Resin. It serves the static files of
 * the record the launcher loads, on loopback, with the JDK's own HTTP server, and answers the
 * three commands the launcher runs:
 *   java -jar lib/resin.jar -resin-home H start   reads H/conf/resin.xml, starts the server as a
 *                                                 background process and returns at once
 *   java -jar lib/resin.jar status                prints "server is active" while it runs
 *   java -jar lib/resin.jar shutdown              stops it
 * Without -resin-home the home is the folder above the jar's lib/.
 */
package resinstandin;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public final class ResinStandIn {

    public static void main(String[] args) throws Exception {
        File home = null;
        String command = null;
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("-resin-home") && i + 1 < args.length) {
                home = new File(args[++i]);
            } else {
                command = args[i];
            }
        }
        if (home == null) {
            home = jarFile().getParentFile().getParentFile();
        }
        File pidFile = new File(home, "log/resin.pid");
        if ("start".equals(command)) {
            start(home);
        } else if ("serve".equals(command)) {
            serve(home, pidFile);
        } else if ("status".equals(command)) {
            System.out.println(running(pidFile).isPresent() ? "server is active" : "server is stopped");
        } else if ("shutdown".equals(command)) {
            Optional<ProcessHandle> server = running(pidFile);
            if (server.isPresent()) {
                server.get().destroy();
                server.get().onExit().join();
            }
        } else {
            System.err.println("usage: resin.jar [-resin-home DIR] start|status|shutdown");
            System.exit(1);
        }
    }

    private static File jarFile() throws URISyntaxException {
        return new File(ResinStandIn.class.getProtectionDomain().getCodeSource().getLocation().toURI());
    }

    /** Starts "serve" in a process of its own, its output going to H/log/stdout.log. */
    private static void start(File home) throws Exception {
        File log = new File(home, "log");
        log.mkdirs();
        List<String> command = new ArrayList<>();
        command.add(ProcessHandle.current().info().command().orElse("java"));
        command.add("-cp");
        command.add(jarFile().getPath());
        command.add(ResinStandIn.class.getName());
        command.add("-resin-home");
        command.add(home.getPath());
        command.add("serve");
        new ProcessBuilder(command)
                .redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.appendTo(new File(log, "stdout.log")))
                .start();
        System.out.println("starting resin stand-in, home " + home);
    }

    private static Optional<ProcessHandle> running(File pidFile) throws IOException {
        if (!pidFile.exists()) {
            return Optional.empty();
        }
        long pid = Long.parseLong(new String(Files.readAllBytes(pidFile.toPath()), StandardCharsets.UTF_8).trim());
        return ProcessHandle.of(pid).filter(ProcessHandle::isAlive);
    }

    private static String attribute(String xml, String element, String name) throws IOException {
        Matcher m = Pattern.compile("<" + element + "\\s[^>]*?" + name + "=\"([^\"]*)\"").matcher(xml);
        if (!m.find()) {
            throw new IOException("conf/resin.xml has no <" + element + " " + name + ">");
        }
        return m.group(1);
    }

    /** Serves host-root/web-app-root on the http port until the process is stopped. */
    private static void serve(File home, File pidFile) throws IOException {
        String xml = new String(Files.readAllBytes(new File(home, "conf/resin.xml").toPath()), StandardCharsets.UTF_8);
        int port = Integer.parseInt(attribute(xml, "http", "port"));
        Path root = new File(attribute(xml, "host", "root-directory"), attribute(xml, "web-app", "root-directory"))
                .toPath().toAbsolutePath().normalize();
        // Binds loopback only, whatever the address attribute says. Resin with address="*" listens
        // on every interface.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // Only static files are served. Unlike Resin, no servlets or JSP run, and resin.xml's
        // other settings, such as the jdbc line, are ignored.
        server.createContext("/", exchange -> send(exchange, root));
        server.start();
        Files.write(pidFile.toPath(), Long.toString(ProcessHandle.current().pid()).getBytes(StandardCharsets.UTF_8));
        // The server removes its own pid file as it stops, so a shutdown that ends late cannot
        // remove the file of a server started after it.
        Runtime.getRuntime().addShutdownHook(new Thread(pidFile::delete));
        System.out.println("serving " + root + " on port " + port);
    }

    private static void send(HttpExchange exchange, Path root) throws IOException {
        Path file = root.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
        if (Files.isDirectory(file)) {
            file = file.resolve("index.html");
        }
        if (!file.startsWith(root) || !Files.isRegularFile(file)) {
            byte[] body = "404 Not Found".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
            return;
        }
        String type = Files.probeContentType(file);
        exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        exchange.sendResponseHeaders(200, Files.size(file));
        try (OutputStream out = exchange.getResponseBody()) {
            Files.copy(file, out);
        }
    }
}
