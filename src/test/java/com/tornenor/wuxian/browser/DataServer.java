package com.tornenor.wuxian.browser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import server.StandInServer;

/** A stand-in server on a copy of the data files with texts of a test's own, set as the JVM's HTTP proxy. */
public class DataServer {
    /** Texts to replace come as file, from, to, … */
    public static StandInServer serve(int port, String... edits) throws Exception {
        Path dir = Files.createTempDirectory("standin");
        for (File f : StandInServer.defaultDataDir().listFiles()) {
            Files.copy(f.toPath(), dir.resolve(f.getName()), StandardCopyOption.REPLACE_EXISTING);
        }
        for (int i = 0; i < edits.length; i += 3) {
            Path edited = dir.resolve(edits[i]);
            Files.write(edited, new String(Files.readAllBytes(edited), StandardCharsets.UTF_8)
                    .replace(edits[i + 1], edits[i + 2]).getBytes(StandardCharsets.UTF_8));
        }
        StandInServer server = StandInServer.start(port, dir.toFile());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        return server;
    }
}
