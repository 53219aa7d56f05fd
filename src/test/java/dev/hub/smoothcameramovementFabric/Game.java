package dev.hub.smoothcameramovementFabric;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import standin.StandInClient;

/** The mod started by the stand-in client, as a player runs it, from the settings of one test class alone. */
final class Game {

    static final Path SAVED = Path.of("config", "smoothcameramovement", "camera_options.json");

    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    final StandInClient standIn;

    /** Starts with the given saved file, or none; each test class runs in a JVM of its own. */
    Game(String savedFile) throws Exception {
        if (Files.exists(SAVED.getParent())) {
            try (Stream<Path> files = Files.walk(SAVED.getParent())) {
                files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
        if (savedFile != null) {
            Files.createDirectories(SAVED.getParent());
            Files.writeString(SAVED, savedFile);
        }
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        standIn = new StandInClient();
    }

    /** Types the commands and returns what the client printed since the last call. */
    String play(String... commands) throws ReflectiveOperationException {
        for (String command : commands) {
            standIn.command(command);
        }
        String shown = printed.toString(StandardCharsets.UTF_8);
        printed.reset();
        return shown;
    }

    float yaw() {
        return standIn.client.field_1724.method_36454();
    }

    float pitch() {
        return standIn.client.field_1724.method_36455();
    }

    static JsonObject saved() throws IOException {
        return JsonParser.parseString(Files.readString(SAVED)).getAsJsonObject().getAsJsonObject("value");
    }
}
