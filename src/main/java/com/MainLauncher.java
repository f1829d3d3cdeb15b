/*
 * Startup task that reads option flags, runs Startup.init and then shows a MainFrame.
 */
package com;

class MainLauncher implements Runnable {
    final String[] args;

    MainLauncher(final String[] args) {
        this.args = args;
    }

    public void run() {
        int[] flags = OptionsModel.getFlags();
        Startup.init();
        MainFrame main;
        final int[] flags_ = flags;
        // A frame built from the first argument is shown only when flags is non-null. With no
        // arguments, or with null flags, control reaches the frame built with no arguments.
        if (args != null && args.length > 0) {
            main = new MainFrame(args[0]);
            if (flags_!= null) {
                main.setVisible(true);
                return;
            }
        }
        main = new MainFrame();
        main.setVisible(true);
    }
}
