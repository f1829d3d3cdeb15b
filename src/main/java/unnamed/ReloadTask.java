package unnamed;

class ReloadTask implements Runnable {
    private static final String prefix = decrypt2("");
    final String fileName;
    final DetailPanel loader;
    final FileBrowserPanel window;

    ReloadTask(FileBrowserPanel window, String fileName, DetailPanel loader) {
        this.window = window;
        this.fileName = fileName;
        this.loader = loader;
    }

    public void run() {
        String name = this.fileName;

        loader.complete();
        window.repaint();
        window.treePanel.browser.getContent().refresh();
        window.busy = false;
        Logger2.log(prefix + fileName);
        if (!name.equals(window.searchField.getText().trim())) {
            window.reload();
        }
    }

    // Restores the encoded string constant
    private static String decrypt2(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 114;
                    break;
                case 1:
                    mask = 114;
                    break;
                case 2:
                    mask = 104;
                    break;
                case 3:
                    mask = 110;
                    break;
                case 4:
                    mask = 96;
                    break;
                case 5:
                    mask = 108;
                    break;
                default:
                    mask = 82;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (84 ^ mask));
        }
        return new String(chars).intern();
    }
}
