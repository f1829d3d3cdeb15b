package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Exports text lines to files: {@link #start()} opens a new export, {@link #export(String[])} adds
 * a chunk of lines and rewrites the target file, {@link #export(File)} saves the lines to another file.
 */
public class FileExporter {
    private final File target;
    private final List<String> lines = new ArrayList<>();

    public FileExporter(File target) {
        this.target = target;
    }

    /** Begins a new export: the lines of the previous one are dropped. */
    public synchronized void start() {
        lines.clear();
    }

    /** Adds the lines to the export and writes the whole export to the target file. */
    public synchronized void export(String[] items) throws IOException {
        lines.addAll(Arrays.asList(items));
        if (target != null) {
            export(target);
        }
    }

    /** Writes the exported lines to the file (UTF-8, one line each). */
    public synchronized void export(File file) throws IOException {
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException(parent.getPath());
        }
        Files.write(file.toPath(), lines, StandardCharsets.UTF_8);
    }

    public File getTarget() {
        return target;
    }
}
