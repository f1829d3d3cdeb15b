package unnamed;

class ServiceInitTask implements Runnable {
    final Callback owner;

    ServiceInitTask(Callback host) {
        owner = host;
    }

    @Override
    public void run() {
        owner.app.mainFrame = new MainFrame5();
        owner.app.passwordChangeDialog = new PasswordChangeDialog(owner.app.mainFrame);
        owner.app.passwordDialog = new PasswordDialog2(owner.app.mainFrame);
        owner.app.controller.start();
    }
}
