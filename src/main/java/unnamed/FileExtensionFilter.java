package unnamed;

import java.io.File;

import javax.swing.filechooser.FileFilter;

class FileExtensionFilter extends FileFilter {

    final OpenFileAction owner;
    private static final String[] filterStrings;

    FileExtensionFilter(OpenFileAction c) {
        this.owner = c;
    }

    @Override
    public String getDescription() {
        return filterStrings[2];
    }

    @Override
    public boolean accept(File file) {
        String filename = file.getName().toLowerCase();
        if (file.isDirectory()) {
            return true;
        }
        String[] strings = FileExtensionFilter.filterStrings;
        if (filename.endsWith(strings[3]) ||
                filename.endsWith(strings[0]) ||
                filename.endsWith(strings[1])) {
            return true;
        }
        return false;

    }

    static {
        String[] decoded = new String[4];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        char chunkLength = '\u0005';
        int pos = -1;
        int key = 116;
        boolean secondPart = false;
        while (true) {
            pos++;
            char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
            for (int index = 0; index < chars.length; index++) {
                int mask;
                switch (index % 7) {
                    case 0: mask = 122; break;
                    case 1: mask = 45; break;
                    case 2: mask = 21; break;
                    case 3: mask = 82; break;
                    case 4: mask = 86; break;
                    case 5: mask = 49; break;
                    default: mask = 70; break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
            }
            decoded[count++] = new String(chars).intern();
            // each further chunk is preceded by its length
            if ((pos += chunkLength) < packedLength) {
                chunkLength = packed.charAt(pos);
                continue;
            }
            if (secondPart) {
                break;
            }
            // continue with the second packed part and its own key
            secondPart = true;
            packed = "";
            packedLength = packed.length();
            chunkLength = '\u0004';
            pos = -1;
            key = 7;
        }
        filterStrings = decoded;
    }
}
