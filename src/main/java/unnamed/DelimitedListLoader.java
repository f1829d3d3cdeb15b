package unnamed;

public class DelimitedListLoader extends TaskBase {
    private static final String[] settingKeys;

    public DelimitedListLoader() {
        this.setName(settingKeys[0]);
    }

    @Override
    public void execute() {
        this.model.getEntries().clear();
        int dynMode = TaskBase.checkInitState();
        this.model.getValues().clear();
        String separator = settingKeys[1];
        int startIndex = 0;
        while (true) {
            if (this.text == null && ((dynMode == 0) || (dynMode != 0))) {
                return;
            }
            int nextDelim = this.text.indexOf(separator, startIndex);
            if (nextDelim < 0 && dynMode != 0) {
                return;
            }
            int fieldStart = nextDelim + separator.length();
            int fieldEnd = this.text.indexOf("", fieldStart);
            String value = this.text.substring(fieldStart, fieldEnd);
            this.model.getEntries().add(value);
            this.model.getValues().add(value);
            startIndex = fieldStart + 1;
            if (dynMode == 0) {
                return;
            }
        }
    }

    static {
        String[] decoded = new String[2];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        char chunkLength = '\u0007';
        int pos = -1;
        while (true) {
            pos++;
            char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
            for (int index = 0; index < chars.length; index++) {
                int mask;
                switch (index % 7) {
                    case 0: mask = 111; break;
                    case 1: mask = 51; break;
                    case 2: mask = 105; break;
                    case 3: mask = 23; break;
                    case 4: mask = 83; break;
                    case 5: mask = 69; break;
                    default: mask = 63; break;
                }
                chars[index] = (char) (chars[index] ^ (46 ^ mask));
            }
            decoded[count++] = new String(chars).intern();
            // each further chunk is preceded by its length
            if ((pos += chunkLength) < packedLength) {
                chunkLength = packed.charAt(pos);
                continue;
            }
            break;
        }
        settingKeys = decoded;
    }
}
