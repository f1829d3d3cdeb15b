package unnamed;

class RepaintTask implements Runnable {
    final ItemTable target;

    RepaintTask(ItemTable table) {
        target = table;
    }

    @Override
    public void run() {
        target.repaint();
    }
}
