package unnamed;

class IdleTask implements Runnable {
  final RunLaterListener source;

  IdleTask(RunLaterListener source) {
    this.source = source;
  }

  @Override
  public void run() {
  }
}
