package unnamed;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringBufferInputStream;
import java.io.StringReader;

import javax.swing.plaf.UIResource;

/**
 * TextTransferable is used to transfer text. Plain text and html text
 * can each be imported as a String, a Reader or an InputStream. Extra
 * flavors offered by subclasses come first, then the html flavors,
 * then the plain text flavors.
 */
class TextTransferable implements Transferable, UIResource {

    protected String plainText;
    protected String htmlText;

    public TextTransferable(String plainText, String htmlText) {
        this.plainText = plainText;
        this.htmlText = htmlText;
    }

    @Override
    public DataFlavor[] getTransferDataFlavors() {
        int i = 0;
        int j = 0;
        int k = 0;
        int m = 0;
        DataFlavor[] extraFlavors = getExtraFlavors();
        if (extraFlavors != null) {
            i = extraFlavors.length;
        }
        if (hasHtml()) {
            j = htmlFlavors.length;
        }
        if (hasPlainText()) {
            k = plainTextFlavors.length;
        }
        if (hasPlainText()) {
            m = stringFlavors.length;
        }
        DataFlavor[] flavors = new DataFlavor[i + j + k + m];
        int n = 0;
        if (i > 0) {
            System.arraycopy(extraFlavors, 0, flavors, n, i);
            n += i;
        }
        if (j > 0) {
            System.arraycopy(htmlFlavors, 0, flavors, n, j);
            n += j;
        }
        if (k > 0) {
            System.arraycopy(plainTextFlavors, 0, flavors, n, k);
            n += k;
        }
        if (m > 0) {
            System.arraycopy(stringFlavors, 0, flavors, n, m);
            int end = (n + m);
        }
        return flavors;
    }

    private static DataFlavor[] htmlFlavors;

    private static DataFlavor[] stringFlavors;

    private static DataFlavor[] plainTextFlavors;

    static {
        // The flavor names are stored encoded and are decoded chunk by chunk.
        String[] texts = new String[8];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        int chunkLength = ':';
        int position = -1;
        int key = 19;
        boolean lastPart = false;
        while (true) {
            position++;
            char[] chars = packed.substring(position, position + chunkLength).toCharArray();
            for (int k = 0; k < chars.length; k++) {
                int mask;
                switch (k % 7) {
                    case 0:
                        mask = 30;
                        break;
                    case 1:
                        mask = 44;
                        break;
                    case 2:
                        mask = 52;
                        break;
                    case 3:
                        mask = 97;
                        break;
                    case 4:
                        mask = 65;
                        break;
                    case 5:
                        mask = 31;
                        break;
                    default:
                        mask = 32;
                        break;
                }
                chars[k] = (char) (chars[k] ^ (key ^ mask));
            }
            texts[count++] = new String(chars).intern();
            if ((position += chunkLength) < packedLength) {
                chunkLength = packed.charAt(position);
                continue;
            }
            if (lastPart) {
                break;
            }
            lastPart = true;
            packed = "";
            packedLength = "".length();
            chunkLength = '=';
            position = -1;
            key = 50;
        }

        try {
            htmlFlavors = new DataFlavor[3];
            htmlFlavors[0] = new DataFlavor(texts[2]);
            htmlFlavors[1] = new DataFlavor(texts[3]);
            htmlFlavors[2] = new DataFlavor(texts[1]);

            plainTextFlavors = new DataFlavor[3];
            plainTextFlavors[0] = new DataFlavor(texts[7]);
            plainTextFlavors[1] = new DataFlavor(texts[5]);
            plainTextFlavors[2] = new DataFlavor(texts[4]);

            stringFlavors = new DataFlavor[2];
            stringFlavors[0] = new DataFlavor(texts[6]);
            stringFlavors[1] = DataFlavor.stringFlavor;
        } catch (ClassNotFoundException cle) {
            Log.error(texts[0]);
        }
    }


    @Override
    public boolean isDataFlavorSupported(DataFlavor flavor) {
        int i = NodeTree.getDefaultExpandRows();

        DataFlavor[] flavors = getTransferDataFlavors();
        for (int j = 0; j < flavors.length; j++) {
            boolean bool = flavors[j].equals(flavor);
            if (i != 0) {
                return bool;
            }
            if (bool) {
                return true;
            }
            if (i != 0) {
                break;
            }
        }
        return false;
    }

    @Override
    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
        int intMetho=NodeTree.getMode ();

        getExtraFlavors();
        try {
            if (isExtraFlavor(flavor)) {
                return getExtraData(flavor);
            }
        } catch (UnsupportedFlavorException ufe) {
            throw passThrough(ufe);
        }
        try {
            if (isHtmlFlavor(flavor)) {
                String str1 = getHtml();
                str1 = str1 == null ? "" : str1;
                if (String.class.equals(flavor.getRepresentationClass()))
                    return str1;
                if (Reader.class.equals(flavor.getRepresentationClass()))
                    return new StringReader(str1);
                if (InputStream.class.equals(flavor.getRepresentationClass()))
                    return new StringBufferInputStream(str1);
                if (intMetho != 0)
                    throw new UnsupportedFlavorException(flavor);
            }

            if (isPlainTextFlavor(flavor)) {
                String str1 = getPlainText();
                str1 = str1 == null ? "" : str1;
                if (String.class.equals(flavor.getRepresentationClass()))
                    return str1;
                if (Reader.class.equals(flavor.getRepresentationClass()))
                    return new StringReader(str1);
                if (InputStream.class.equals(flavor.getRepresentationClass()))
                    return new StringBufferInputStream(str1);
                if (intMetho != 0)
                    throw new UnsupportedFlavorException(flavor);
            }

            if (isStringFlavor(flavor)) {
                String str1 = getPlainText();
                return str1 == null ? "" : str1;
            }
            throw new UnsupportedFlavorException(flavor);
        } catch (UnsupportedFlavorException ufe) {
            throw passThrough(ufe);
        }
    }

    protected boolean isExtraFlavor(DataFlavor flavor) {
        int mode = NodeTree.getMode();
        DataFlavor[] extraFlavors = getExtraFlavors();
        int i = (extraFlavors != null) ? extraFlavors.length : 0;
        for (int j = 0; j < i; j++) {
            boolean bool = extraFlavors[j].equals(flavor);
            if (mode==0)
                return bool;
            if (bool)
                return true;
            if (mode==0)
                break;
        }
        return false;
    }

    protected DataFlavor[] getExtraFlavors() {
        return null;
    }

    protected Object getExtraData(DataFlavor flavor) throws UnsupportedFlavorException {
        return null;
    }

    protected boolean isHtmlFlavor(DataFlavor flavor) {
        int oldMeth = NodeTree.getDefaultExpandRows();

        DataFlavor[] flavors = htmlFlavors;
        for (int i = 0; i < flavors.length; i++) {
            boolean bool = flavors[i].equals(flavor);
            if (oldMeth != 0)
                return bool;
            if (bool)
                return true;
            if (oldMeth != 0)
                break;
        }
        return false;
    }

    /**
     * Returns true if html data was provided for this transfer.
     */
    protected boolean hasHtml() {
        return (this.htmlText != null);
    }

    /**
     * Fetches the html data.
     */
    protected String getHtml() {
        return this.htmlText;
    }

    protected boolean isPlainTextFlavor(DataFlavor flavor) {
        int oldMeth=NodeTree.getMode();
        DataFlavor[] flavors = plainTextFlavors;
        for (int i = 0; i < flavors.length; i++) {
            boolean bool = flavors[i].equals(flavor);
            if (oldMeth == 0)
                return bool;
            if (bool)
                return true;
            if (oldMeth == 0)
                break;
        }
        return false;
    }

    /**
     * Returns true if plain text data was provided for this transfer.
     */
    protected boolean hasPlainText() {
        return (this.plainText != null);
    }

    /**
     * Returns the plain text data.
     */
    protected String getPlainText() {
        return this.plainText;
    }

    protected boolean isStringFlavor(DataFlavor flavor) {
        DataFlavor[] flavors = stringFlavors;
        int oldMeth = NodeTree.getDefaultExpandRows();
        for (int i = 0; i < flavors.length; i++) {
            boolean bool = flavors[i].equals(flavor);
            if (oldMeth != 0)
                return bool;
            if (bool)
                return true;
            if (oldMeth != 0)
                break;
        }
        return false;
    }

    private static UnsupportedFlavorException passThrough(UnsupportedFlavorException exception) {
        return exception;
    }

}
