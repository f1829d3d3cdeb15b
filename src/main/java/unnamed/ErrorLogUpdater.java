package unnamed;

class ErrorLogUpdater implements Runnable {
    final ErrorLogPanel owner;

    ErrorLogUpdater(ErrorLogPanel z) {
        owner = z;
    }

    @Override
    public void run() {
        owner.appendLine(ButtonFactory.latestOutput);
    }
}
