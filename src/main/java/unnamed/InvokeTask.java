package unnamed;

import java.util.concurrent.Callable;

class InvokeTask implements Callable<Object> {
    private static final String prefix = decrypt2("");
    final String name;
    final String value;
    final NetworkMonitor service;

    InvokeTask(NetworkMonitor service, String name, String value) {
        this.service = service;
        this.name = name;
        this.value = value;
    }

    public Object call() throws Exception {
        service.downloadFile(prefix, name, value);
        return null;
    }

    // Restores the encoded string constant
    private static String decrypt2(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 17;
                    break;
                case 1:
                    mask = 88;
                    break;
                case 2:
                    mask = 9;
                    break;
                case 3:
                    mask = 64;
                    break;
                case 4:
                    mask = 77;
                    break;
                case 5:
                    mask = 109;
                    break;
                default:
                    mask = 108;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (31 ^ mask));
        }
        return new String(chars).intern();
    }
}
