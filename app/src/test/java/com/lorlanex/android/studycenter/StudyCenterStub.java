package com.lorlanex.android.studycenter;

import com.lorlanex.android.studycenter.repo.StudyCenterRepository;
import com.lorlanex.stub.StubServer;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * One stand-in server for all study-center tests: OkHttpHelper reads backend.url once and keeps its
 * client, and StudyCenterRepository keeps its APIs, so the first server must serve every test.
 */
final class StudyCenterStub {
    static final String TOKEN = "stub-token-1001";
    private static StubServer server;

    private StudyCenterStub() {
    }

    static synchronized StubServer server() throws IOException {
        if (server == null) {
            Path data = Files.createTempFile("studycenter-stub", ".json");
            Files.delete(data); // a missing data file makes the server start from seed.json
            server = new StubServer(data).start(0);
            System.setProperty("backend.url", server.url());
        }
        return server;
    }

    static StudyCenterRepository repo() throws IOException {
        server();
        return StudyCenterRepository.getInstance();
    }
}
