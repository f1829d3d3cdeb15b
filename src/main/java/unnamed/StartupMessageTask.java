/*
 * Shows a startup notice for an UpdateWindow. It picks one of two messages by testing the window's
 * OS name, shows the message in a dialog when the window is visible, and always prints it to the
 * Console. When the OS name contains a further string, it also launches an external command and
 * clears the window's ready flag. The texts and the command come from messageStrings, filled once
 * when the class loads.
 */
package unnamed;

import java.io.IOException;

import javax.swing.JOptionPane;

class StartupMessageTask implements Runnable
{
    final UpdateWindow owner;

    StartupMessageTask(UpdateWindow owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        String message = messageStrings[1];
        if(owner.osName.contains(messageStrings[0]))
        {
            message = messageStrings[4];
        }

        if(owner.visible)
        {
            // The frame is shown first so the modal dialog has a visible parent.
            owner.frame.setVisible(true);
            JOptionPane.showMessageDialog(owner.frame, message);
        }

        Console.print(message);

        if(owner.osName.contains(messageStrings[3]))
        {
            Runtime rt = Runtime.getRuntime();
            try
            {
                rt.exec(messageStrings[2], null);
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            // Cleared even when exec throws, since the catch only prints.
            owner.ready = false;
        }
    }

    private static final String[] messageStrings;
    static
    {
        // Unpacks five strings from two packed sources, each with its own seed. In each source the
        // first piece is 7 characters, and each later piece is preceded by a character giving its
        // length. Every character is XORed with the seed XOR a key picked by its index modulo 7.
        String[] strings = new String[5];
        int count = 0;
        String[] packedStrings = {"", ""};
        int[] seeds = {18, 126};

        for(int round = 0; round < 2; round++)
        {
            String packed = packedStrings[round];
            int seed = seeds[round];
            int partLength = 7;
            int pos = -1;

            while(true)
            {
                pos++;
                char[] chars = packed.substring(pos, pos + partLength).toCharArray();

                for(int i = 0; i < chars.length; i++)
                {
                    int key;

                    switch(i % 7)
                    {
                        case 0:
                            key = 108;
                            break;
                        case 1:
                            key = 115;
                            break;
                        case 2:
                            key = 78;
                            break;
                        case 3:
                            key = 43;
                            break;
                        case 4:
                            key = 21;
                            break;
                        case 5:
                            key = 53;
                            break;
                        default:
                            key = 89;
                            break;
                    }

                    chars[i] = (char) (chars[i] ^ (seed ^ key));
                }

                strings[count++] = (new String(chars)).intern();

                if((pos += partLength) >= packed.length()) break;
                partLength = packed.charAt(pos);
            }
        }
        messageStrings = strings;
    }
}
