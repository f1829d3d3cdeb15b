package unnamed;

import com.FileUtils2;

import java.awt.Point;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class Session3 
  extends TransferHandler
{

  private static final long serialVersionUID = -1772326571493379629L;
  
  DataFlavor   nodeFlavor;
  DataFlavor   objectFlavor;
  DataFlavor[] flavors = new DataFlavor[1];
  DefaultMutableTreeNode dragNodes[];
  DefaultMutableTreeNode   dragNode;
  TreeView tree;
  
  public Session3(TreeView targetTree)
  {
    tree = targetTree; 
    try 
    {
      String   mimeType = strings[0] + 
                          javax.swing.tree.DefaultMutableTreeNode[].class.getName() + 
                          "";
      nodeFlavor = new DataFlavor(mimeType);
      flavors[0] = nodeFlavor;
      String   objectType = strings[7] + 
                            java.lang.Object.class.getName() + 
                            "";
      objectFlavor = new DataFlavor(objectType);
    } 
    catch(ClassNotFoundException e) 
    {
      Logger2.log(strings[4] + e.getMessage());
    }
  }
  
  
  @Override
  public boolean canImport(TransferSupport support) 
  {
    if (!support.isDrop()) 
      return false;
    
  
    support.setShowDropLocation(true);
 
    if (support.isDataFlavorSupported(nodeFlavor) && support.isDataFlavorSupported(objectFlavor)
        && !support.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) 
    {
      return false;
    }
    
    // Do not allow a drop on the drag source selections.
    JTree.DropLocation dropLoc = (JTree.DropLocation)support.getDropLocation();
    TreePath dest = dropLoc.getPath();
    boolean DROP_CHILD = false;
    
    if (dropLoc.getChildIndex()>-1)
    	DROP_CHILD = true;
    	
    if(dragNode!=null)
    {
      TreePath source = new TreePath(dragNode.getPath());
      if(source.isDescendant(dest))
      {
    	  
      }
    

    if(dest!=null && dest.isDescendant(source) && source.getParentPath().equals(dest) 
    		&& ( dropLoc.getChildIndex()==dragNode.getParent().getIndex(dragNode)
    		  || dropLoc.getChildIndex()==dragNode.getParent().getIndex(dragNode)+1) )
    {
       return false;
    }
    
    Class sourceClass = dragNode.getUserObject().getClass();
    JTree.DropLocation dropLoc3 = (JTree.DropLocation)support.getDropLocation();
    int childIndex = dropLoc3.getChildIndex();
    
    Class destClass = ((DefaultMutableTreeNode)dropLoc3.getPath().getLastPathComponent()).getUserObject().getClass();
    
    
    if(sourceClass.equals(FileNode.class) && destClass.equals(FileEntry2.class))
    {
    	return false;
    }
    
    if(sourceClass.equals(FileEntry2.class) && destClass.equals(FileEntry2.class))
    {
    	return false;
    }
    
    if(source.getParentPath().equals(dest)
    		&& ( sourceClass.equals(FileEntry2.class) && destClass.equals(FileNode.class) 
    		  || sourceClass.equals(FileNode.class) && destClass.equals(FileNode.class) 
    		  ) 
    		  && childIndex==-1

    		)
    {
    }
    	

    
    if(source.equals(dest))
    {
       return false;
    }

    
    if(!destClass.equals(FileNode.class) && !destClass.equals(FileEntry2.class))
    {
    	return false;
    }
    
    
    }
    
    return true;
  }
  

  private static final String[] strings;

  // Decodes the packed string table.
  static
  {
    String[] decoded = new String[11];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    char chunkLength = '.';
    int offset = -1;
    outer: while (true)
    {
      int key = 105;
      offset++;
      String chunk = packed.substring(offset, offset + chunkLength);
      int stage = -1;
      while (true)
      {
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int index = 0;
        while (true)
        {
          if (charCount <= index)
          {
            String value = new String(chars).intern();
            switch (stage)
            {
              case 0:
                decoded[count++] = value;
                if ((offset += chunkLength) < packedLength)
                {
                  chunkLength = packed.charAt(offset);
                  break;
                }
                strings = decoded;
                break outer;
              default:
                decoded[count++] = value;
                if ((offset += chunkLength) < packedLength)
                {
                  chunkLength = packed.charAt(offset);
                  continue outer;
                }
                packed = "";
                packedLength = "".length();
                chunkLength = '\u0002';
                offset = -1;
                break;
            }
            key = 3;
            offset++;
            chunk = packed.substring(offset, offset + chunkLength);
            stage = 0;
            break;
          }
          int mask;
          switch (index % 7)
          {
            case 0:
              mask = 29;
              break;
            case 1:
              mask = 55;
              break;
            case 2:
              mask = 119;
              break;
            case 3:
              mask = 51;
              break;
            case 4:
              mask = 70;
              break;
            case 5:
              mask = 1;
              break;
            default:
              mask = 87;
              break;
          }
          chars[index] = (char) (chars[index] ^ (key ^ mask));
          index++;
        }
      }
    }
  }
  
  
				
  // create the Transferable Object(s) that you allow to be grabbed from the JComponent
  // this method is called when the drag occurs. 
  /** 
   * @param c The JComponent we are dragging
   */
  @Override
  protected Transferable createTransferable(JComponent c) 
  {
			
    JTree t      = (JTree)c;
    TreePath[] paths = t.getSelectionPaths();
    if(paths != null) 
    {			 
        // Make up a node array of copies for transfer and
        // another of the original nodes.
        List<DefaultMutableTreeNode> copies = new ArrayList<DefaultMutableTreeNode>();
        List<DefaultMutableTreeNode> toRemove = new ArrayList<DefaultMutableTreeNode>();
        dragNode = (DefaultMutableTreeNode)paths[0].getLastPathComponent();
        DefaultMutableTreeNode copy = copyNode(dragNode);
        copies.add(copy);
        toRemove.add(dragNode);
        for(int i = 1; i < paths.length; i++) 
        {
          DefaultMutableTreeNode next = (DefaultMutableTreeNode)paths[i].getLastPathComponent();
          // Do not allow higher level nodes to be added to list.
          if(next.getLevel() < dragNode.getLevel()) 
          {
            break;
          } 
          else if(next.getLevel() > dragNode.getLevel()) 
          {  
        	// child node: added only under the copy of the first node
            copy.add(copyNode(next));  
          }
          else 
          { 
        	// sibling 
            copies.add(copyNode(next));
            toRemove.add(next);
          }
        }
        
        DefaultMutableTreeNode[] nodes = copies.toArray(new DefaultMutableTreeNode[copies.size()]);
        this.dragNodes = toRemove.toArray(new DefaultMutableTreeNode[toRemove.size()]);
        return new TreeNodeTransferable(this, nodes);
    }		
    return null;
  }
  


  // Defensive copy used in createTransferable. 
  private DefaultMutableTreeNode copyNode(TreeNode node) 
  {
    DefaultMutableTreeNode orig = (DefaultMutableTreeNode)node;
    DefaultMutableTreeNode mutableTreeNode = new DefaultMutableTreeNode();
    mutableTreeNode.setUserObject(orig.getUserObject());
    return mutableTreeNode;
  }

		        
  // This method is called at the end of the drag gesture.
  @Override
  protected void exportDone(JComponent source, Transferable data, int action) 
  {
    if((action & MOVE) == MOVE) 
    {
      DefaultTreeModel model = (DefaultTreeModel)((JTree)source).getModel();
    }
  }
  

  
  // Možné akce přenosu
  @Override
  public int getSourceActions(JComponent c) 
  {   
    return MOVE;	
  }
  
  
  @Override
  public boolean importData(TransferSupport support) 
  {
	  if (!canImport(support)) 
        return false;
	  
	  TreeView tree = this.tree; 
	     int childIndex = -1;
	     Point loc = null;
	     JTree.DropLocation dl = (JTree.DropLocation)support.getDropLocation();
	     loc = dl.getDropPoint();
	     childIndex = dl.getChildIndex();
	     TreePath destPath = dl.getPath();
	     DefaultMutableTreeNode parent =    (DefaultMutableTreeNode)destPath.getLastPathComponent();
	     
	 	tree.getRowAt(loc);

		DefaultMutableTreeNode targetNode = tree.getNodeAt(loc);
		final SessionPanel2 scouter = tree.getSessionPanel();
	
		
    final JTree target = (JTree)  tree;
    
   
    
    boolean DROP_CHILD = false;
    if (childIndex >-1)
    	DROP_CHILD = true;
    
   
    if (targetNode!=null) 
    {
    	DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode) targetNode.getParent();
		
		Object o1 = targetNode.getUserObject();
		
		tree.getNodePath(targetNode);
    }
    
    NodeTreeModel model = (NodeTreeModel)target.getModel();
 
    Object temp = null;
    
    Transferable transferable = support.getTransferable();
    DataFlavor flavor = transferable.getTransferDataFlavors()[0];
   
       
        for(DataFlavor x : transferable.getTransferDataFlavors()) 
        {  
          try 
          {
            try 
            {
              temp = transferable.getTransferData(x);
            } 
            catch(IOException e) 
            {
              e.printStackTrace();
            }
          } 
          catch(UnsupportedFlavorException e) 
          {
            e.printStackTrace();
          }
        }
    
        Window parent2 = SwingUtilities.windowForComponent(tree);
      
        if (flavor.equals(nodeFlavor)) 
        {
        		if (dragNode!=null)
        		{
        			if (dragNode.getUserObject().getClass().equals(FileEntry2.class))
        			{
        			FileEntry2 rEntry = (FileEntry2)dragNode.getUserObject();
        		
        			String source = rEntry.getFile().getAbsolutePath();
        			String sourceParent = rEntry.getFile().getParentFile().getAbsolutePath();
        			
        			tree.getPathBounds(tree.getPathAt(dl.getDropPoint()));
        			
        			FileNode desTree = (FileNode)parent.getUserObject();
        			String   dest = desTree.getDirectory().getAbsolutePath()+File.separator+rEntry.getFile().getName();
        			File fileDest = new File(dest);
          
        		    DefaultMutableTreeNode originNode = tree.findNode(sourceParent);
        			model.removeNodeFromParent(dragNode);

        			FileNode oTree = (FileNode)originNode.getUserObject();
        			oTree.removeEntry(source);
        			
        			tree.removeFile(source);
        			
        			if (sourceParent.equals(desTree.getDirectory().getAbsolutePath()))
        			{}
        			else
        			{
        				FileUtils2.copyFile(rEntry.getFile(), fileDest);
        				rEntry.getFile().delete();
        			}
        			
        			
        			FileEntry2 dentry = new FileEntry2();
        			dentry.setFile(fileDest);
           		 	desTree.getEntries().add(dentry);
        			
           		 	
           		 	try 
           		 	{
           		 		AppContext.getInstance().getRegistry().register(dest);
				 	} 
           		 	catch (Exception e) 
           		 	{
				 		e.printStackTrace();
				 	}
           		 
           		 	DefaultMutableTreeNode node = new DefaultMutableTreeNode(dentry);
           		 	tree.registerNode(node, dentry);
           		 	
           		 	
           		 	if (sourceParent.equals(desTree.getDirectory().getAbsolutePath()))
        			{
        			}
           		 	else
           		 	{
           		 		childIndex = dl.getChildIndex();
           		 		if (childIndex==-1)
           		 	 	{
           		 			childIndex = 0;
           		 		}
           		 	}
           		 	
           		 	model.insertNodeInto(node, parent, childIndex);
           		 	
           		 	
           		 	String dest2 = (new File(dest)).getParentFile().getAbsolutePath();
           		 	tree.findNode(dest2);
           		 	
           		 	tree.expandPath(new TreePath(parent.getPath()));
           		 	tree.showNode(node);
         
        			}
        			else if (dragNode.getUserObject().getClass().equals(FileNode.class))
            		{
            			FileNode oTr = (FileNode)dragNode.getUserObject();
            			FileNode dTr = (FileNode)parent.getUserObject();
            			
            			String message = strings[6]+oTr.getName()+strings[1]+dTr.getName()+"";
        				int confirm = JOptionPane.showConfirmDialog(parent2, message, strings[5], JOptionPane.OK_CANCEL_OPTION);
        				if (confirm == JOptionPane.YES_OPTION)
        				{
        					AppContext.scheduler.submit(new FolderMergeTask(this, tree, oTr, dTr));
        				}
            		} 
        			}
         
        } 
        else if(flavor.equals(objectFlavor)) 
        {
          Object[] nodes = null;
          try 
          {
            nodes = (Object[])transferable.getTransferData(objectFlavor);
          } 
          catch(Exception e) 
          {
            e.printStackTrace();
          }
          for(Object node2 : nodes) 
          {
        	if (node2.getClass().equals(FileNode.class))
        	{
        		FileNode copyFile = (FileNode)node2;
        			
        		FileNode dest2 = (FileNode)parent.getUserObject();
        	
        		RemoteFileClient client = tree.getClient();
        		
        		String location = FileKey2.toLocation(copyFile.getName());
        		
        		String message = strings[10]+copyFile.getName()+strings[3]+dest2.getName()+"";
        		int confirm = JOptionPane.showConfirmDialog(parent2, message, strings[9], JOptionPane.OK_CANCEL_OPTION);
        		if (confirm == JOptionPane.YES_OPTION)
        			AppContext.scheduler.submit(new TransferTask(this, client, copyFile, dest2, location, tree));
      	}
        	else if (node2.getClass().equals(FileEntry2.class))
            {
    		FileEntry2 dragFile = (FileEntry2)node2;

    		FileNode dest2 = (FileNode)parent.getUserObject();
    		
    		RemoteFileClient client = tree.getClient();
    		
    		String location = FileKey2.toLocation(dragFile.getAbsolutePath());
    		
    		String message = strings[8]+dragFile.getAbsolutePath()+strings[3]+dest2.getName()+"";
    		
			int confirm = JOptionPane.showConfirmDialog(parent2, message, strings[9], JOptionPane.OK_CANCEL_OPTION);
			if (confirm == JOptionPane.YES_OPTION)
				AppContext.scheduler.submit(new FileCopyTask(this, client, dragFile, dest2, location, tree));
    	}
          }
       }    else if ( flavor.equals(DataFlavor.javaFileListFlavor))
       {
    	  List<File> fileList = null;
    	  try 
    	   {
    	    fileList = (List<File>)transferable.getTransferData(DataFlavor.javaFileListFlavor);
    	   } 
    	   catch(UnsupportedFlavorException e) 
    	   {
    	   e.printStackTrace();
    	   } 
    	   catch(IOException e) 
    	   {
    	   e.printStackTrace();
    	   }
    
    	   for(File file : fileList) 
    	   {
    	    Logger2.log(strings[2]+file.getAbsolutePath());
    	   }
    	
    	  // directories go to files, regular files to rfiles
    	  ArrayList<File> rfiles = new ArrayList<File>();  
    	  ArrayList<File> files  = new ArrayList<File>();  
    	  String source = null;
    	  
    	  String desName = ((FileNode)parent.getUserObject()).getName();
    	  
    	    Iterator iterator = fileList.iterator();
    	    while(iterator.hasNext()) 
    	    {
    	    	File filechooserEntry = (File)iterator.next();
    	    
    	    	source = filechooserEntry.getParent();
    	     
    	    	boolean isDir = filechooserEntry.isDirectory();
    	    	if (isDir)
    	    	{
    	    		files.add(new File(filechooserEntry.getPath()));
    	    		
    	    		for(File childbite : FileKey2.listRecursive(filechooserEntry.getPath()))
    	    		{
    	    			boolean isDir2 = childbite.isDirectory();
    	    			if (isDir2)
    	    				files.add(childbite);
    	    			else
    	    			{
    	    				rfiles.add(childbite);
    	    			}
    	    		}
    	    	}
    	    	else if (filechooserEntry.isFile())
    	    	{
    	    		rfiles.add(new File(filechooserEntry.getPath()));
    	    	}
    	  }
    	  
    	  
    	  boolean isExplode = AppContext.getInstance().getSettings().isExplode();
    	  if (isExplode && AppContext.getInstance().getConfig().isFull())
    		{
    			LogDialog2 logDialog = new LogDialog2(SwingUtilities.getWindowAncestor(scouter), scouter);
   				AppContext.scheduler.submit(new LoadTask3(this, source, logDialog, fileList, desName)); 
   				return true;
    		}

    	 	AppContext.scheduler.submit(new FileExportTask(this, files,scouter, source, desName, rfiles)); 
       }
   
    return true;
  }
  

  @Override
  public String toString() 
  {
    return getClass().getName();
  }

  
}
