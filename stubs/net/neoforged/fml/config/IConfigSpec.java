// Stand-in for NeoForge.
package net.neoforged.fml.config;

import java.io.IOException;
import java.nio.file.Path;

public interface IConfigSpec {
    // Host form: reads, mends and writes the file.
    void load(Path file) throws IOException;
}
