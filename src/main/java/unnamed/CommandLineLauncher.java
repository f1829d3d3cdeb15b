package unnamed;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.DefaultParser;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;

import org.m.AppException;

public class CommandLineLauncher {
  public static void main(String[] args) {
    CommandLineParser cmdLineGnuParser = new DefaultParser();
    Options gnuOptions = new Options();

    AppException[] 
      loaderCache = UpdateWindow.getLoaderCache(); gnuOptions.addOption("", strings[3], false, strings[5]);
    gnuOptions.addOption(strings[6], strings[4], false, strings[0]);
    CommandLine commandLine = null;

    try {
      commandLine = cmdLineGnuParser.parse(gnuOptions, args);
    } catch (ParseException e) {
      HelpFormatter helpFormatter = new HelpFormatter();
      helpFormatter.printHelp(strings[1], gnuOptions);
      System.exit(0);
    }

    boolean isQuiet = !commandLine.hasOption("");

    boolean isVerbose = commandLine.hasOption(strings[2]);

    if (!isQuiet) {
      new Launcher5();
      if (loaderCache != null) {
        return;
      }
    }
    new UpdateWindow(isQuiet, isVerbose);
  }

  private static final String[] strings;

  // decode the string table
  static {
    String[] decoded = new String[7];
    int count = 0;
    String data = "";
    int dataLength = data.length();
    char chunkLength = '\u0007';
    int index = -1;
    int key = 124;
    boolean secondPart = false;
    while (true) {
      index++;
      char[] chars = data.substring(index, index + chunkLength).toCharArray();
      for (int j = 0; j < chars.length; j++) {
        int mask;
        switch (j % 7) {
          case 0:
            mask = 79;
            break;
          case 1:
            mask = 9;
            break;
          case 2:
            mask = 111;
            break;
          case 3:
            mask = 125;
            break;
          case 4:
            mask = 102;
            break;
          case 5:
            mask = 124;
            break;
          default:
            mask = 75;
            break;
        }
        chars[j] = (char) (chars[j] ^ (key ^ mask));
      }
      decoded[count++] = new String(chars).intern();
      if ((index += chunkLength) < dataLength) {
        chunkLength = data.charAt(index);
        continue;
      }
      if (secondPart) {
        break;
      }
      data = "";
      dataLength = data.length();
      chunkLength = '\u0006';
      index = -1;
      key = 31;
      secondPart = true;
    }
    strings = decoded;
  }
}
