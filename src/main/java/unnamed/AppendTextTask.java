package unnamed;

class AppendTextTask implements Runnable {
    final String text;
    final LogFrame console;

    AppendTextTask(LogFrame console, String text) {
        this.console = console;
        this.text = text;
    }

    @Override
    public void run() {
        console.logArea.append(text);
        console.trimLines(console.logArea);
        if (console.autoScroll) {
            console.logArea.setCaretPosition(console.logArea.getDocument().getLength());
        }
    }
}
