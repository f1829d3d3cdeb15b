package unnamed;

class FlushTask2 implements Runnable {
    final BannerTask owner;

    FlushTask2(BannerTask banner) {
        owner = banner;
    }

    @Override
    public void run() {
        owner.owner.fileTree.reload();
    }
}
