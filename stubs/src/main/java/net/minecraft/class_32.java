// Stand-in for Minecraft's LevelStorage (not the real game class).
package net.minecraft;

import host.MixinHooks;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

public class class_32 {
    public static class class_5143 {
        private final Path directory;

        public class_5143(Path directory) {
            this.directory = directory;
        }

        public Path method_27010(class_5218 savePath) {
            return directory.resolve(savePath.relativePath);
        }

        // deletes the level's folder, as the world list's delete button does
        public void deleteSessionLock() throws IOException {
            try (Stream<Path> files = Files.walk(directory)) {
                files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
            MixinHooks.call("onDeleteLevel", this);
        }
    }
}
