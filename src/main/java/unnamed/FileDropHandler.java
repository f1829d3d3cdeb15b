/*
 * Handles drag and drop for a DraggableTable, whether the drop lands on the table or on the
 * JScrollPane around it. createTransferable packs the selected model rows into an
 * ObjectTransferable for a move, canImport vets incoming drops, and importData repeats those
 * checks through canImport before acting. Dropped row objects go to a TransferImporter at the
 * target row, while dropped file lists are split into folders and regular files and handed, with a
 * parent path and the controller tree's root path, to a task on AppContext.taskRunner. The two
 * DataFlavor fields and the strings table are set before any drop and shared by these methods.
 */
package unnamed;

import java.awt.Component;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;

public class FileDropHandler extends TransferHandler
{
  private static final long serialVersionUID = -8712203802451962362L;
  /**
   * Flavor for arrays of row objects; it stays null if its MIME type's class cannot be loaded.
   */
  DataFlavor                objectFlavor;
  /**
   * Second custom flavor, accepted by importData beside the file-list flavor; null if creating it
   * failed.
   */
  DataFlavor                rowFlavor;

  public FileDropHandler()
  {
    // The MIME type is a prefix from the strings table followed by Object's class name; a
    // ClassNotFoundException is printed and leaves the field null instead of failing construction.
    String MIME_TYPE = strings[4] + Object.class.getName() + "";

    try
    {
      this.objectFlavor = new DataFlavor(MIME_TYPE);
    } catch (ClassNotFoundException e)
    {
      e.printStackTrace();
    }

    try
    {
      this.rowFlavor = new DataFlavor(strings[2]);
    } catch (ClassNotFoundException e)
    {
      e.printStackTrace();
    }
  }

  @Override
  public boolean canImport(TransferSupport info)
  {
    try
    {
      // Later checks on this value decide whether several loops stop after their first element.
      String[] stringTable = DraggableTable.getStringTable();
      Component component = info.getComponent();

      Class componentClass = component.getClass();
      Class scrollPaneClass = JScrollPane.class;
      // A scroll pane drop offering a file list is accepted at once; the view must be a
      // DraggableTable with an EntryTableModel or the casts throw ClassCastException.
      if (componentClass.equals(scrollPaneClass))
      {
        DraggableTable table = (DraggableTable) ((JScrollPane) info
            .getComponent()).getViewport().getView();
        EntryTableModel model = (EntryTableModel) table.getModel();
        info.getDropLocation();

        try
        {
          if (info.isDataFlavorSupported(DataFlavor.javaFileListFlavor))
          {
            return true;
          }
        } catch (Exception e)
        {
          throw passThrough(e);
        }
      } else if (component.getClass().equals(JScrollPane.class))
      {

        // In this branch the drop row comes from a JTable.DropLocation and that row's value is the
        // target node.
        Log.debug(strings[1] + info.getComponent().getClass());
        JScrollPane pane = ((JScrollPane) component);
        DraggableTable table = (DraggableTable) pane.getViewport().getView();
        EntryTableModel model = (EntryTableModel) table.getModel();
        JTable.DropLocation location = (JTable.DropLocation) info
            .getDropLocation();
        int row = location.getRow();
        Object node = table.getRowValue(row);

        try
        {
          // When row objects are offered the target must be exactly a FolderNode; the class is
          // compared with equals, so a subclass is rejected too.
          if (info.isDataFlavorSupported(objectFlavor))
          {
            // objects may only be dropped onto a folder
            if (!node.getClass().equals(FolderNode.class))
            {
              return false;
            }
          }
        } catch (Exception e)
        {
          throw passThrough(e);
        }

        try
        {
          if (info.isDataFlavorSupported(DataFlavor.javaFileListFlavor))
          {
            return true;
          }
        } catch (Exception e)
        {
          throw passThrough(e);
        }

        location.getColumn();
        Transferable transferable = info.getTransferable();

        DataFlavor[] flavours = transferable.getTransferDataFlavors();

        // Dragged objects are inspected only when the first offered flavor is the object flavor; a
        // failed read is printed and leaves data null.
        if (flavours[0].equals(objectFlavor))
        {
          Object[] data = null;
          try
          {
            data = (Object[]) transferable.getTransferData(objectFlavor);
          } catch (Exception exception)
          {
            exception.printStackTrace();
          }

          String name = ((FolderNode) node).getName();

          // Only a dragged FolderNode named like the target folder rejects the drop; every other
          // object reaches a continue or the loop end, so nothing here accepts early.
          for (Object object : data)
          {
            if (object.getClass().equals(FolderNode.class))
            {
              FolderNode currFolder;

              currFolder = (FolderNode) object;

              try
              {
                // a folder cannot be moved into itself
                if (currFolder.getName().equals(name))
                {
                  return false;
                }
              } catch (Exception e)
              {
                throw passThrough(e);
              }

              try
              {
                if (stringTable == null)
                  continue;
              } catch (Exception e)
              {
                throw passThrough(e);
              }
            }

            try
            {
              if (!object.getClass().equals(FileEntry2.class))
              {
                continue;
              }
            } catch (Exception e)
            {
              throw passThrough(e);
            }

            FileEntry2 fileEntry = (FileEntry2) object;

          }

        }
      }

      // Drops on the table itself, and any case not rejected above, are accepted.
      return true;
    } catch (Throwable t)
    {
      // Rethrows the original Throwable as it is, without wrapping it.
      throw rethrowUnchecked(t);
    }
  }

  @Override
  protected Transferable createTransferable(JComponent component)
  {
    // The component must be a JTable whose model is an EntryTableModel.
    JTable table = (JTable) component;
    int row = table.getSelectedRow();
    String[] stringTable = DraggableTable.getStringTable();
    int col = table.getSelectedColumn();
    // Sets the model value at the selected cell to null before any rows are collected.
    table.getModel().setValueAt(null, row, col);
    int[] tempLocation = table.getSelectedRows();
    int n = tempLocation.length;
    Object[] data = new Object[n];
    EntryTableModel model = (EntryTableModel) table.getModel();

    int[] selections = table.getSelectedRows();

    // Each selected view row is converted to its model index before lookup, so sorting or
    // filtering in the view does not pick a different row; with the string table set only the
    // first slot is filled and the rest stay null.
    for (int i = 0; i < n; i++)
    {
      data[i] = model.getRow(table.convertRowIndexToModel(selections[i]));
      if (stringTable != null)
        break;
    }

    return new ObjectTransferable(this, data);
  }

  @Override
  public int getSourceActions(JComponent component)
  {
    // Only moves are offered, never copy or link.
    return TransferHandler.MOVE;
  }

  @Override
  public boolean importData(TransferSupport info)
  {
    try
    {
      String[] stringTable = DraggableTable.getStringTable();

      try
      {
        // Paste and other non-drop transfers are refused.
        if (!info.isDrop())
        {
          return false;
        }
      } catch (Exception e)
      {
        throw passThrough(e);
      }

      try
      {
        // Repeats the canImport checks, so any drop it rejects is refused here too.
        if (!canImport(info))
        {
          return false;
        }
      } catch (Exception e)
      {
        throw passThrough(e);
      }

      try
      {
        // Drops on the scroll pane take this branch; drops on the table itself fall through to the
        // code after it.
        if (info.getComponent() instanceof JScrollPane)
        {
          JScrollPane pane = (JScrollPane) info.getComponent();
          DraggableTable targetTable = (DraggableTable) pane.getViewport()
              .getView();
          SessionPanel2 gui = targetTable.getController();
          EntryTableModel targetModel = (EntryTableModel) targetTable.getModel();
          info.getDropLocation();

          Transferable transferable = info.getTransferable();
          DataFlavor[] flavors = transferable.getTransferDataFlavors();
          // Only the first flavor the transferable lists picks the path; anything but the
          // file-list flavor or rowFlavor is reported as handled without importing.
          DataFlavor flavor = flavors[0];

          try
          {
            if (!flavor.equals(DataFlavor.javaFileListFlavor)
                && !flavor.equals(rowFlavor))
            {
              return true;
            }
          } catch (Exception e)
          {
            throw passThrough(e);
          }

          flavors = transferable.getTransferDataFlavors();

          DataFlavor fileFlavor = DataFlavor.javaFileListFlavor;

          Object data;
          // With rowFlavor first, the offered flavors are searched for the file-list flavor, and
          // the data is then read as a file list; with the string table set the block is left at
          // the first flavor, before getTransferData.
          readData:
          {
            if (flavor.equals(rowFlavor))
            {
              for (DataFlavor currFlavor : flavors)
              {
                data = currFlavor;
                if (stringTable != null)
                  break readData;

                if (currFlavor.equals(DataFlavor.javaFileListFlavor))
                {
                  fileFlavor = currFlavor;
                  break;
                }
              }
            }
            data = transferable.getTransferData(fileFlavor);
          }

          // The data is cast to a list of files with no check; each path is logged, only the first
          // when the string table is set.
          List<File> files = (List) data;

          for (File file : files)
          {
            Log.debug(strings[3] + file.getAbsolutePath());
            if (stringTable != null)
              break;
          }

          ArrayList<File> folders = new ArrayList<File>();
          ArrayList<File> regularFiles = new ArrayList<File>();

          String position = null;
          String openFrom = null;

          // openFrom is the path of the controller tree's root and goes unchanged to whichever
          // task is submitted.
          openFrom = targetTable.getController().getTree().root().getPath();

          Iterator<File> iterator = files.iterator();
          boolean openDialog;
          scan:
          {
            while (iterator.hasNext())
            {
              File nextFile = iterator.next();

              // position is overwritten for each file, so it ends as the parent of the last file
              // scanned; with the string table set the scan stops at the first file.
              position = nextFile.getParent();

              boolean directory = nextFile.isDirectory();

              if (stringTable != null)
              {
                openDialog = directory;
                break scan;
              }

              // A directory is added itself and each entry listRecursive returns is sorted by
              // type; if it returns a/b and a/f.txt for a, folders becomes a, a/b and regularFiles
              // a/f.txt.
              if (directory)
              {
                folders.add(new File(nextFile.getPath()));

                List<File> dirContents = StringUtil
                    .listRecursive(nextFile.getPath());

                for (File next : dirContents)
                {
                  if (next.isDirectory())
                  {
                    folders.add(next);
                  } else
                  {
                    regularFiles.add(next);
                  }
                }
              } else if (nextFile.isFile())
              {
                // Entries that are neither directories nor regular files are skipped.
                regularFiles.add(new File(nextFile.getPath()));
              }
            }

            // Reached only after a full scan; this settings flag allows the dialog path.
            openDialog = AppContext.current().settings().shouldOpen();
          }

          try
          {
            // The dialog path needs both the settings and the preferences flag, and it passes the
            // original dropped list, not the split lists, to a LookupTask.
            if (openDialog && AppContext.current().preferences().isEnabled())
            {
              LogDialog2 dialog = new LogDialog2(
                  SwingUtilities.getWindowAncestor(gui), gui);

              AppContext.taskRunner.submit(new LookupTask(this, position,
                  dialog, files, openFrom));
              return true;
            }
          } catch (Exception e)
          {
            throw passThrough(e);
          }

          // Otherwise the split folder and file lists go to a FileAddTask, and true is returned
          // right after submitting it.
          AppContext.taskRunner.submit(new FileAddTask(this, folders, gui,
              position, openFrom, regularFiles));

          return true;
        }

        // A drop on the table itself; the component must be a DraggableTable.
        DraggableTable table = (DraggableTable) info.getComponent();

        SessionPanel2 gui = table.getController();
        EntryTableModel model = (EntryTableModel) table.getModel();
        JTable.DropLocation location = (JTable.DropLocation) info
            .getDropLocation();
        // The drop row goes to TransferImporter together with the transferable and the table.
        int row = location.getRow();
        location.getColumn();
        Transferable transferable = info.getTransferable();
        DataFlavor[] flavors = transferable.getTransferDataFlavors();
        DataFlavor flavor = flavors[0];

        try
        {
          if (flavor.equals(objectFlavor))
          {
            AppContext.taskRunner.submit(new TransferImporter(this,
                transferable, table, row));

            // With the string table set, an object drop also goes on into the file-list handling
            // below.
            if (stringTable == null)
              return true;
          }
        } catch (Exception e)
        {
          throw passThrough(e);
        }

        try
        {
          // Same flavor test and file-list reading as the scroll pane branch above.
          if (!flavor.equals(DataFlavor.javaFileListFlavor)
              && !flavor.equals(rowFlavor))
          {
            return true;
          }
        } catch (Exception e)
        {
          throw passThrough(e);
        }

        flavors = transferable.getTransferDataFlavors();

        DataFlavor fileFlavor = DataFlavor.javaFileListFlavor;

        Object data;
        readData:
        {
          if (flavor.equals(rowFlavor))
          {
            for (DataFlavor currFlavor : flavors)
            {
              data = currFlavor;
              if (stringTable != null)
                break readData;

              if (currFlavor.equals(DataFlavor.javaFileListFlavor))
              {
                fileFlavor = currFlavor;
                break;
              }
            }
          }
          data = transferable.getTransferData(fileFlavor);
        }

        List<File> files = (List) data;

        for (File file : files)
        {
          Log.debug(strings[0] + file.getAbsolutePath());
          if (stringTable != null)
            break;
        }

        ArrayList<File> folders = new ArrayList<File>();
        ArrayList<File> regularFiles = new ArrayList<File>();

        String position = null;
        String openFrom = null;

        // openFrom again comes from the controller tree's root; the scan below works as in the
        // scroll pane branch.
        openFrom = table.getController().getTree().root().getPath();

        Iterator<File> iterator = files.iterator();
        boolean openDialog;
        scan:
        {
          while (iterator.hasNext())
          {
            File nextFile = iterator.next();

            position = nextFile.getParent();

            boolean directory = nextFile.isDirectory();

            if (stringTable != null)
            {
              openDialog = directory;
              break scan;
            }

            if (directory)
            {
              folders.add(new File(nextFile.getPath()));

              List<File> nestedFiles = StringUtil
                  .listRecursive(nextFile.getPath());

              for (File next : nestedFiles)
              {
                if (next.isDirectory())
                {
                  folders.add(next);
                } else
                {
                  regularFiles.add(next);
                }
              }
            } else if (nextFile.isFile())
            {
              regularFiles.add(new File(nextFile.getPath()));
            }
          }

          openDialog = AppContext.current().settings().shouldOpen();
        }

        try
        {
          // The dialog path here submits a DeferredListLoader with the original list; otherwise a
          // FileImportTask gets the split lists.
          if (openDialog && AppContext.current().preferences().isEnabled())
          {
            LogDialog2 dialog = new LogDialog2(
                SwingUtilities.getWindowAncestor(gui), gui);

            AppContext.taskRunner
                .submit(new DeferredListLoader(this, position, dialog, files,
                    openFrom));

            return true;

          }
        } catch (Exception e)
        {
          throw passThrough(e);
        }

        AppContext.taskRunner.submit(new FileImportTask(this, folders, gui,
            position, openFrom, regularFiles));

        return true;
      } catch (Exception e)
      {
        // Any exception while importing is printed, and the drop is still reported as accepted by
        // the return below.
        e.printStackTrace();
      }

      return true;
    } catch (Throwable t)
    {
      throw rethrowUnchecked(t);
    }
  }

  /**
   * Five entries used as MIME types and log prefixes, filled once by the static block below.
   */
  private static final String[] strings;
  // Decodes the string table; the first block uses key 2, the second key 126
  static
  {
    // Segments are cut from a source string: the first has length 5, and each later one is
    // preceded by a character whose code gives its length.
    int STRING_CACHE_SIZE = 5;
    String[] stringCache = new String[STRING_CACHE_SIZE];
    int stringCacheIndex = 0;
    String currString = "";
    int currLen = "".length();
    int currCount = 5;
    int index = -1;
    int xorKey = 2;
    boolean secondBlock = false;

    index++;
    String nextString = currString.substring(index, index + currCount);

    while (true)
    {
      char[] tempCharArray = nextString.toCharArray();

      // iterate over the char array
      for (int i = 0; i < tempCharArray.length; i++)
      {
        int key;

        // The position key cycles through seven values by i % 7, so the eighth character reuses
        // the first key.
        switch (i % 7)
        {
          case 0:
            key = 101;
            break;
          case 1:
            key = 49;
            break;
          case 2:
            key = 92;
            break;
          case 3:
            key = 42;
            break;
          case 4:
            key = 4;
            break;
          case 5:
            key = 80;
            break;
          default:
            key = 25;
            break;
        }

        // The mask is the block key XOR the position key; at position 0 of the first block it is 2
        // ^ 101 = 103.
        tempCharArray[i] = (char) (tempCharArray[i] ^ (xorKey ^ key));
      }

      // Interned so equal entries share one instance.
      String tempString = new String(tempCharArray).intern();

      stringCache[stringCacheIndex++] = tempString;
      index += currCount;

      // In the second block the loop ends once the index reaches the end of the source; in the
      // first, running out switches to the second source and key.
      if (secondBlock)
      {
        if (index >= currLen)
          break;
        currCount = currString.charAt(index);
      } else
      {
        if (index < currLen)
        {
          currCount = currString.charAt(index);
          index++;
          nextString = currString.substring(index, index + currCount);
          continue;
        }
        currString = "";
        currLen = "".length();
        currCount = 5;
        index = -1;
        xorKey = 126;
        secondBlock = true;
      }

      index++;
      nextString = currString.substring(index, index + currCount);
    }

    strings = stringCache;
  }

  /**
   * Returns the exception unchanged so each catch can rethrow it with throw passThrough(e).
   */
  private static Exception passThrough(Exception e)
  {
    return e;
  }

  // Rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrowUnchecked(
      Throwable thrown) throws T
  {
    // The unchecked cast to T lets a checked exception leave without a throws clause, and the
    // RuntimeException return type lets callers write throw so the compiler sees the path end.
    throw (T) thrown;
  }
}
