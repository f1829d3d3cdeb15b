/*
 * Shows a modal dialog for editing nine on/off flags across a selection of FileNode and FileEntry2
 * items, then writes the result back through a remote session. The constructor turns each item's
 * count or depth into a FieldState, marks a flag mixed where the items disagree, builds tri-state
 * boxes from that shared state, and blocks in setVisible until the dialog is hidden. save() reads
 * the boxes back through readState, merges them into each target's own state with mergeState,
 * passes the merged mode to setPermissions and refreshes tree objects already cached for that
 * path. The enable box and three radio buttons decide whether entries found by a recursive listing
 * under selected FileNode paths are also changed.
 */
package unnamed;

import com.CheckState;
import com.RenderStyle;

import java.awt.Window;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import net.miginfocom.swing.MigLayout;

public class BulkEditDialog extends JDialog
{
    private static final long serialVersionUID = -7281268947933371459L;
    /**
     * One of three exclusive choices in btnSection. In save(), radioOne changes every listed
     * entry, radioThree only entries whose isComplete() is true, and radioTwo only the others,
     * each only while enableBox is checked.
     */
    JRadioButton radioOne;
    SessionPanel2 context;
    /**
     * The selected FileNode and FileEntry2 objects; the constructor reads them to seed state, and
     * save() reads them again to pick its targets.
     */
    ArrayList<Object> items;
    /**
     * Gates the three radios, and in save() it gates both the recursive listing and which entries
     * that were not selected directly get changed.
     */
    JCheckBox enableBox;
    /**
     * Set when at least one item is exactly a FileNode; only then is the panel holding enableBox
     * shown, and only then can save() list paths recursively.
     */
    boolean hasEntries = false;
    /**
     * Aggregate of the selection built in the constructor: each flag holds the first item's value
     * and carries the mixed mark when any item differs; applyState copies it onto the boxes.
     */
    FieldState state;
    RenderStyle titleBox;
    RenderStyle artistBox;
    RenderStyle albumBox;
    RenderStyle yearBox;
    RenderStyle genreBox;
    RenderStyle trackBox;
    RenderStyle ratingBox;
    RenderStyle commentBox;
    RenderStyle lyricsBox;
    JRadioButton radioTwo;
    JRadioButton radioThree;

	/**
	 * Filled once by the static block and looked up by fixed index for border titles, layout
	 * constraints and button texts.
	 */
	private static final String[] labels;
	
	// decodes the label table from two length-prefixed sources, each xor-ed with its own key
	static
	{
		// Slots are filled in decode order, so a label's index is its position in the decoded
		// sequence.
		String[] decoded = new String[28];
		int count = 0;
		String source = "";
		// The walk stops once blockOffset reaches this length, after which it switches to the
		// second source or ends.
		int length = "".length();
		int blockLength = 3;
		int blockOffset = -1;
		int key = 5;
		boolean secondSource = false;
		
		while(true)
		{
			// blockOffset starts at -1, so the first block begins at 0; after each block it points
			// at the next length character, and this increment steps past it. With a first block
			// length of 3, the block covers 0 to 2, the length of the next block is read at 3, and
			// that block starts at 4.
			blockOffset++;
			char[] blockBuffer = source.substring(blockOffset, blockOffset + blockLength).toCharArray();
			
			for(int j = 0; j < blockBuffer.length; j++)
			{
				int mask;
				// The mask cycles through seven values by the character's index within its block,
				// so the same character decodes differently at different positions.
				switch(j % 7)
				{
					case 0:
						mask = 117;
						break;
					case 1:
						mask = 115;
						break;
					case 2:
						mask = 1;
						break;
					case 3:
						mask = 125;
						break;
					case 4:
						mask = 86;
						break;
					case 5:
						mask = 84;
						break;
					default:
						mask = 22;
						break;
				}
				// Each character is xor-ed with key ^ mask; for the first source at index 0 that
				// is 5 ^ 117 = 112. Applying the same xor twice restores the input.
				blockBuffer[j] = (char) (blockBuffer[j] ^ (key ^ mask));
			}
			
			// Interning makes equal labels share one String instance.
			decoded[count++] = new String(blockBuffer).intern();
			
			blockOffset += blockLength;
			
			// While data remains, the character at the current offset gives the length of the next
			// block.
			if(blockOffset < length)
			{
				blockLength = source.charAt(blockOffset);
				continue;
			}
			
			// The second source is the last one, so running out of it ends the loop; otherwise the
			// state resets below with the second source's first block length and key.
			if(secondSource)
				break;
			
			secondSource = true;
			source = "";
			length = "".length();
			blockLength = 15;
			blockOffset = -1;
			key = 90;
		}
		labels = decoded;
	}
	
	/**
	 * Opens the dialog for a single FileEntry2 with depth 777 and no context or owner. That depth
	 * seeds every flag, the entry's file name becomes the heading, and because there is no
	 * FileNode the recursive panel stays hidden.
	 */
	public static void main(String[] args)
	{
		ArrayList<Object> arraylist = new ArrayList<Object>();
		FileEntry2 entry_a = new FileEntry2();
		entry_a.setDepth(777);
		arraylist.add(entry_a);
		new BulkEditDialog(null, arraylist, null);
	}

    /**
     * Builds and shows the dialog, then blocks. Because the dialog is modal, setVisible(true) at
     * the end returns only after something hides it, such as save().
     */
    BulkEditDialog(SessionPanel2 context, ArrayList<Object> items, Window owner)
    {
        super(owner);
        this.context = context;
        String rootName = SessionPanel2.getCurrentRoot();
        setModal(true);
        this.items = items;
        String title = null;
        state = new FieldState();
        JPanel content = (JPanel) getContentPane();
        content.setLayout(new MigLayout(labels[3], "", labels[19]));
        // load initial state
        ArrayList<FieldState> stateList = new ArrayList<FieldState>();

        // Collects one FieldState per item in item order, so index 0 belongs to the first item.
        // The list is filled only while getCurrentRoot() returns null.
        Iterator<Object> itemIter = items.iterator();
        while (itemIter.hasNext())
        {
            Object item = itemIter.next();
            if(rootName != null)
                break;
            int mode = 0;
            // getClass().equals needs the exact class, so a subclass of FileNode or FileEntry2
            // matches neither branch and gets mode 0.
            if ( item.getClass().equals(FileNode.class))
            {
                FileNode fileNode = (FileNode) item;
                mode = fileNode.getCount();
                hasEntries = true;
                // The heading shows the first item's name only; later items never replace it.
                if (title == null)
                {
                    title = fileNode.getName();
                }
            }
            if ( item.getClass().equals(FileEntry2.class))
            {
                FileEntry2 fileEntry = (FileEntry2) item;
                mode = fileEntry.getDepth();
                if (title == null)
                {
                    title = fileEntry.getFileName();
                }
            }
            FieldState fieldState = new FieldState(mode);
            stateList.add(fieldState);
        }
        // The window title is a fixed label, while the first item's name goes into titleLabel
        // below.
        setTitle(labels[10]);
        // The first item's flags are the baseline that every field is compared against.
        FieldState firstState = stateList.get(0);

        // determine mixed states;
        boolean baseValue, currentValue;
        boolean isModified = false;
        Iterator<FieldState> stateIter;

        // Each block below follows the same pattern for one flag: copy the baseline into state,
        // then scan all states and mark the flag mixed at the first difference. For example,
        // titles true, true, false keep title true in state and add the mixed mark at the third
        // item.
        baseValue = firstState.getTitle();
        state.setTitle(baseValue);
        check:
        {
            stateIter = stateList.iterator();
            while (stateIter.hasNext())
            {
                FieldState fs = stateIter.next();
                currentValue = fs.getTitle();
                // A non-null root leaves the labelled block at once, so the flag is never marked
                // mixed.
                if(rootName != null) break check;
                if (baseValue != currentValue)
                {
                    isModified = true;
                    break;
                }
            }
        }
        if(isModified) state.setTitleMixed(true);
        // Reset before each field so that one mixed flag does not mark the next field as mixed.
        isModified = false;
        baseValue = firstState.getArtist();
        state.setArtist(baseValue);
        check:
        {
            stateIter = stateList.iterator();
            while (stateIter.hasNext())
            {
                FieldState fs = stateIter.next();
                currentValue = fs.getArtist();
                if(rootName != null) break check;
                if(baseValue != currentValue)
                {
                    isModified = true;
                    break;
                }
            }
        }
        
        if(isModified) state.setArtistMixed(true);
        isModified = false;
        baseValue = firstState.getAlbum();
        state.setAlbum(baseValue);
        check:
        {
            stateIter = stateList.iterator();
            while (stateIter.hasNext())
            {
                FieldState fs = stateIter.next();
                currentValue = fs.getAlbum();
                if(rootName != null) break check;
                if(baseValue != currentValue)
                {
                    isModified = true;
                    break;
                }
            }
        }
      if(isModified) state.setAlbumMixed(true);
        isModified = false;
        baseValue = firstState.getYear();
        state.setYear(baseValue);
        check:
        {
            stateIter = stateList.iterator();
            while (stateIter.hasNext())
            {
                FieldState fs = stateIter.next();
                currentValue = fs.getYear();
                if(rootName != null) break check;
                if(baseValue != currentValue)
                {
                    isModified = true;
                    break;
                }
            }
        }
        if(isModified) state.setYearMixed(true);
        isModified = false;
        baseValue = firstState.getGenre();
        state.setGenre(baseValue);
        check:
        {
            stateIter = stateList.iterator();
            while (stateIter.hasNext())
            {
                FieldState fs = stateIter.next();
                currentValue = fs.getGenre();
                if(rootName != null) break check;
                if(baseValue != currentValue)
                {
                    isModified = true;
                    break;
                }
            }
        }
        if(isModified) state.setGenreMixed(true);
        isModified = false;
        baseValue = firstState.getTrack();
        state.setTrack(baseValue);
        check:
        {
            stateIter = stateList.iterator();
            while (stateIter.hasNext())
            {
                FieldState fs = stateIter.next();
                currentValue = fs.getTrack();
                if(rootName != null) break check;
                if(baseValue != currentValue)
                {
                    isModified = true;
                    break;
                }
            }
        }
       if(isModified) state.setTrackMixed(true);
        isModified = false;
        baseValue = firstState.getRating();
        state.setRating(baseValue);
        check:
        {
            stateIter = stateList.iterator();
            while (stateIter.hasNext())
            {
                FieldState fs = stateIter.next();
                currentValue = fs.getRating();
                if(rootName != null) break check;
                if(baseValue != currentValue)
                {
                    isModified = true;
                    break;
                }
            }
        }
        if(isModified) state.setRatingMixed(true);
        isModified = false;
        baseValue = firstState.getComment();
        state.setComment(baseValue);
        check:
        {
            stateIter = stateList.iterator();
            while (stateIter.hasNext())
            {
                FieldState fs = stateIter.next();
                currentValue = fs.getComment();
                if(rootName != null) break check;
                if(baseValue != currentValue)
                {
                    isModified = true;
                    break;
                }
            }
        }
        if(isModified) state.setCommentMixed(true);
        isModified = false;
        baseValue = firstState.getLyrics();
        state.setLyrics(baseValue);
        // Lyrics is the last field, so a plain break has the same effect as the labelled blocks
        // above.
        stateIter = stateList.iterator();
        while (stateIter.hasNext())
        {
            FieldState fs = stateIter.next();
            currentValue = fs.getLyrics();
            if(rootName != null) break;
            if(baseValue != currentValue)
            {
                isModified = true;
                break;
            }
        }
        if(isModified) state.setLyricsMixed(true);
        // Sits at the top of the content and shows the name picked in the item loop; it stays
        // null-texted when that loop ran without a match.
        JLabel titleLabel = new JLabel();
        titleLabel.setFont(AppSetup.subtitleFont);
        content.add(titleLabel, labels[13]);
        titleLabel.setText(title);
        // section 1
        {
            JPanel panel = new JPanel();
            panel.setBorder(BorderFactory.createTitledBorder(labels[0]));
            panel.setLayout(new MigLayout(labels[4]));
            // createBox starts every box in the mixed state; applyState later replaces that with
            // the real selection for flags that are not mixed.
            titleBox = createBox(labels[23]);
            titleBox.setState(CheckState.mixed);
            titleBox.addActionListener(new NoOpActionListener2(this));
            panel.add(titleBox);
            artistBox = createBox(labels[2]);
            titleBox.setState(CheckState.mixed);
            panel.add(artistBox);
            albumBox = createBox(labels[27]);
            titleBox.setState(CheckState.mixed);
            panel.add(albumBox);
            content.add(panel, labels[16]);
        }
        // section 2
        {
            JPanel panel = new JPanel();
            panel.setBorder(BorderFactory.createTitledBorder(""));
            panel.setLayout(new MigLayout(labels[8]));
            yearBox = createBox(labels[20]);
            titleBox.setState(CheckState.mixed);
            panel.add(yearBox);
            genreBox = createBox(labels[1]);
            titleBox.setState(CheckState.mixed);
            panel.add(genreBox);
            trackBox = createBox(labels[24]);
            titleBox.setState(CheckState.mixed);
            panel.add(trackBox);
            content.add(panel, labels[16]);
        }
        // section 3
        {
            JPanel panel = new JPanel();
            panel.setBorder(BorderFactory.createTitledBorder(labels[21]));
            panel.setLayout(new MigLayout(labels[8]));
            ratingBox = createBox(labels[20]);
            titleBox.setState(CheckState.mixed);
            panel.add(ratingBox);
            commentBox = createBox(labels[1]);
            titleBox.setState(CheckState.mixed);
            panel.add(commentBox);
            lyricsBox = createBox(labels[24]);
            titleBox.setState(CheckState.mixed);
            panel.add(lyricsBox);
            content.add(panel, labels[16]);
        }
        JPanel panel = new JPanel();
        panel.setLayout(new MigLayout(labels[8], "", labels[22]));
        panel.add(new JLabel(labels[11]));
        JTextField prefixText = new JTextField(10);
        TextEditPopupMenu.installUndo(prefixText);
        panel.add(prefixText, labels[16]);
        JPanel otherBox = new JPanel();
        try
        {
            otherBox.setLayout(new MigLayout(labels[6], "", ""));
            otherBox.setBorder(BorderFactory.createEtchedBorder());
            // The enable box and radios live in otherBox, which joins the content only when a
            // FileNode was selected. Without one they are still built but never shown, so
            // enableBox stays unchecked.
            if (hasEntries)
            {
                content.add(otherBox, labels[16]);
            }
        } catch (Exception ex)
        {
            throw ex;
        }
        // Starts unchecked, so the updateRadios call at the end of the constructor leaves all
        // three radios disabled.
        enableBox = new JCheckBox(labels[12], false);
        otherBox.add(enableBox, labels[16]);
        enableBox.addActionListener(new ConfirmActionListener2(this));
        enableBox.addItemListener(new CheckboxListener(this));

        JPanel btnSection = new JPanel();
        btnSection.setLayout(new MigLayout(labels[26]));
        // The group keeps at most one radio selected, and radioOne starts as the selected one.
        ButtonGroup btnGroup = new ButtonGroup();
        radioOne = new JRadioButton(labels[9], true);
        btnGroup.add(radioOne);
        btnSection.add(radioOne, labels[16]);
        radioTwo = new JRadioButton(labels[7]);
        btnGroup.add(radioTwo);
        btnSection.add(radioTwo, labels[16]);
        radioThree = new JRadioButton(labels[25]);
        btnGroup.add(radioThree);
        btnSection.add(radioThree);
        otherBox.add(btnSection, labels[16]);
        // action footer
        JPanel footer = new JPanel();
        footer.setLayout(new MigLayout(labels[5]));
        content.add(footer, labels[17]);
        JButton saveButton = new JButton(labels[18]);
        // Save runs through DialogOwner, and cancel runs through DialogCloseListener; both get
        // this dialog.
        saveButton.addActionListener(new DialogOwner(this));
        footer.add(saveButton);
        JButton cancelButton = new JButton(labels[14]);
        cancelButton.addActionListener(new DialogCloseListener(this));
        footer.add(cancelButton);
        // updateRadios and applyState have to run after every box and radio exists, because both
        // read or write those fields. pack follows so the layout measures the final contents.
        updateRadios();
        applyState();
        pack();
        setLocationRelativeTo(owner);
        setVisible(true);
    }

    /**
     * Enables the three radios exactly when enableBox is checked, matching save(), which ignores
     * them otherwise.
     */
    void updateRadios()
    {
        boolean enabled = enableBox.isSelected();
        radioOne.setEnabled(enabled);
        radioTwo.setEnabled(enabled);
        radioThree.setEnabled(enabled);
    }

    /**
     * Applies the dialog to its targets in two phases. First it collects the entries to visit,
     * listing FileNode paths recursively when allowed. Then, for each entry that passes the enable
     * and radio rules, it sets the merged mode and refreshes the cached tree object.
     */
    void save()
    {
        String rootName = SessionPanel2.getCurrentRoot();
        boolean overwriteFull;
        try
        {
            // Each of the three flags is true only while enableBox is checked, so an unchecked box
            // turns all three off whichever radio is selected.
            overwriteFull = radioOne.isSelected() && enableBox.isSelected();
        } catch (Exception ex)
        {
            throw ex;
        }
        boolean overwritePartial;
        try
        {
            overwritePartial = radioThree.isSelected() && enableBox.isSelected();
        } catch (Exception ex)
        {
            throw ex;
        }
        boolean keepEmpty;
        try
        {
            keepEmpty = radioTwo.isSelected() && enableBox.isSelected();
        } catch (Exception ex)
        {
            throw ex;
        }

        // state
        FieldState stateObject = readState();
        String path = null;
        HashMap<String, Object> itemMap = new HashMap<String, Object>();

        // Maps each selected item's path to the item, so the apply loop can tell direct selections
        // apart from entries found by the recursive listing. When two items share a path, the
        // later one is kept.
        Iterator<Object> iterator = items.iterator();
        while (iterator.hasNext())
        {
            Object object = iterator.next();

            if (object.getClass().equals(FileNode.class))
            {
                FileNode node_1 = (FileNode) object;
                node_1.getCount();
                path = node_1.getPath();
            }
            if (object.getClass().equals(FileEntry2.class))
            {
                FileEntry2 node_2 = (FileEntry2) object;
                node_2.getDepth();
                path = node_2.getAbsolutePath();
            }
            itemMap.put(path, object);
            if(rootName != null) break;
        }
        RemoteFileClient session;
        // The same session serves the listing, the permission change and the read-back that
        // refreshes the tree.
        session = context.getPrimaryTask();

        boolean recursive = hasEntries && enableBox.isSelected();
        ProgressDialog progress = null;
        if (recursive)
        {
            progress = new ProgressDialog(this);
            progress.setModal(true);
        }
        // Targets in visiting order. For each FileNode, its recursively listed entries come first
        // and then the node itself; a FileEntry2 is added with its size and depth.
        ArrayList<FileEntry3> entryList = new ArrayList<FileEntry3>();
        collect:
        {
            iterator = items.iterator();
            while (iterator.hasNext())
            {
                Object object = iterator.next();
                if (rootName != null) break collect;
                if (object.getClass().equals(FileNode.class))
                {
                    FileNode node_1 = (FileNode) object;
                    path = node_1.getPath();
                    if (recursive)
                        try
                        {
                            // Appends entries found under path to entryList and reports to
                            // progress. A failure is printed, and the node itself is still added
                            // below.
                            session.listRecursive(path, entryList, progress, true);
                        } catch (Exception ex1)
                        {
                            ex1.printStackTrace();
                        }
                    // The node is added with size 0, its count and the true flag, after its listed
                    // entries, so it is processed after them.
                    entryList.add(new FileEntry3(path, 0L, node_1.getCount(), true));
                }
                if (object.getClass().equals(FileEntry2.class))
                {
                    FileEntry2 node_2 = (FileEntry2) object;
                    entryList.add(new FileEntry3(node_2.getAbsolutePath(), node_2.getSize(), node_2.getDepth(), false));
                }
            }
            try
            {
                if (progress != null)
                    progress.setVisible(false);
            } catch (Exception ex1)
            {
                throw ex1;
            }
            // A fresh modal progress dialog is made for the apply phase whether or not the listing
            // ran, so progress is non-null in the loop below.
            progress = new ProgressDialog(this);
            progress.setModal(true);
        }

        // Maps paths to objects already in the tree; only paths found here get refreshed and
        // logged.
        HashMap<?, ?> nodeCache = context.getTree().getEntryMap();
        entryListIter: for (FileEntry3 node_3 : entryList)
        {
            path = node_3.getName();
            // Each target starts from its own count or depth. mergeState then decides for each
            // flag, by stateObject's override fields, whether the dialog's value or the entry's
            // own value is kept.
            FieldState newState = new FieldState(node_3.getCount());
            newState = mergeState(newState, stateObject);
            boolean inMap = false;
            try
            {
                boolean applyEdit = false;
                if ( rootName != null ) return;
                // Direct selections are always changed. Other entries are changed only while
                // enableBox is checked: entries whose isComplete() is true under radioOne or
                // radioThree, and the others under radioOne or radioTwo. For example, with
                // radioTwo selected, a complete entry that was not selected sees only keepEmpty
                // and is skipped.
                if (itemMap.containsKey( path ))
                    inMap = true;
                if ( inMap )
                    applyEdit = true;
                else if ( enableBox.isSelected() )
                {
                    if ( node_3.isComplete() )
                    {
                        if ( overwritePartial || overwriteFull )
                            applyEdit = true;
                    }
                    else if (overwriteFull || keepEmpty)
                        applyEdit = true;
                }
                if(applyEdit)
                {
                    // The permission change happens first; the refresh below reads the values back
                    // from the session, so the cached object shows the result rather than the
                    // requested mode.
                    session.setPermissions(newState.getMode(), path);
                    Object mapObject = nodeCache.get(path);
                    boolean updateUI = (mapObject != null);
                    if ( updateUI )
                    {
                        if ( node_3.isComplete() )
                        {
                            // A complete entry is refreshed only when its cached object is a
                            // FileNode, and an incomplete one only when its cached object is a
                            // FileEntry2. A mismatch skips the refresh but still logs the change.
                            if ( mapObject instanceof FileNode )
                            {
                                FileNode temp_1 = session.getFileInfo(path);
                                FileNode revise_1 = (FileNode) mapObject;
                                revise_1.setCount( temp_1.getCount() );
                                revise_1.setOrder(temp_1.getOrder());
                                context.repaint();
                            }
                        }
                        else if (mapObject instanceof FileEntry2)
                        {
                            FileEntry2 temp_2 = session.getFolderInfo(path);
                            FileEntry2 revise_2 = (FileEntry2) mapObject;
                            revise_2.setDepth(temp_2.getDepth());
                            revise_2.setExtension(temp_2.getExtension());
                            context.repaint();
                        }
                        // Logs the applied mode in octal, then the path on the next line; for
                        // example, mode 493 prints as 755.
                        String msg = labels[15] + Integer.toOctalString(newState.getMode()) + "\n" + path;
                        progress.append(msg);
                    }
                }
            } catch (Exception ex1)
            {
                // A failure on one entry is printed, and the loop moves on to the next entry.
                ex1.printStackTrace();
            }
            if(rootName != null) break entryListIter;
        }
        // Hiding the dialog releases the modal setVisible call that the constructor is blocked in.
        progress.setVisible(false);
        setVisible(false);
    }

    /**
     * Builds a new state one flag at a time. When sourceState's override field for a flag is
     * false, the flag comes from sourceState; otherwise it comes from stateValue. With a non-null
     * root both setters run, so stateValue wins. For example, titleOverride false with dialog
     * title true and entry title false gives true. normalize() runs on the combined result.
     */
    FieldState mergeState(FieldState stateValue, FieldState sourceState)
    {
        String rootName = SessionPanel2.getCurrentRoot();
        FieldState state = new FieldState();
        do
        {
            // The do-while(false) lets break skip the second setter, so each flag behaves like an
            // if-else.
            if(!sourceState.titleOverride)
            {
                state.setTitle( sourceState.getTitle() );
                if(rootName == null) break;
            }
            state.setTitle(stateValue.getTitle());
        } while(false);
        do
        {
            if(!sourceState.artistOverride)
            {
                state.setArtist( sourceState.getArtist() );
                if(rootName == null) break;
            }
            state.setArtist(stateValue.getArtist());
        } while(false);
        do
        {
            if(!sourceState.albumOverride)
            {
                state.setAlbum( sourceState.getAlbum() );
                if(rootName == null) break;
            }
            state.setAlbum(stateValue.getAlbum());
        } while(false);
        do
        {
            if(!sourceState.yearOverride)
            {
                state.setYear( sourceState.getYear() );
                if(rootName == null) break;
            }
            state.setYear(stateValue.getYear());
        } while(false);
        do
        {
            if(!sourceState.genreOverride)
            {
                state.setGenre( sourceState.getGenre() );
                if(rootName == null) break;
            }
            state.setGenre(stateValue.getGenre());
            
        } while(false);
        do
        {
            if(!sourceState.trackOverride)
            {
                state.setTrack( sourceState.getTrack() );
                if(rootName == null) break;
            }
            state.setTrack(stateValue.getTrack());
        } while(false);
        do
        {
            if(!sourceState.ratingOverride)
            {
                state.setRating( sourceState.getRating() );
                if(rootName == null) break;
            }
            state.setRating(stateValue.getRating());
        } while(false);
        do
        {
            if(!sourceState.commentOverride)
            {
                state.setComment( sourceState.getComment() );
                if(rootName == null) break;
            }
            state.setComment(stateValue.getComment());
        } while(false);
        do
        {
            if(!sourceState.lyricsOverride)
            {
                state.setLyrics( sourceState.getLyrics() );
                if(rootName == null) break;
            }
            state.setLyrics(stateValue.getLyrics());
        } while(false);
        state.normalize();
        return state;
    }

    /**
     * Reads the nine boxes back. A box still in the mixed state sets only that flag's mixed mark
     * and leaves its value at what new FieldState() gives; any other box supplies its selection.
     * With a non-null root, both calls run.
     */
    FieldState readState()
    {
        String rootName = SessionPanel2.getCurrentRoot();
        FieldState state = new FieldState();
        do
        {
            if(titleBox.getState() == CheckState.mixed)
            {
                state.setTitleMixed(true);
                if(rootName == null) break;
            }
            state.setTitle(titleBox.isSelected());
        } while(false);
        do
        {
            if(artistBox.getState() == CheckState.mixed)
            {
                state.setArtistMixed(true);
                if(rootName == null) break;
            }
            state.setArtist(artistBox.isSelected());
        } while(false);
        do
        {
            if(albumBox.getState() == CheckState.mixed)
            {
                state.setAlbumMixed(true);
                if(rootName == null) break;
            }
            state.setAlbum(albumBox.isSelected());
        } while(false);
        do
        {
            if(yearBox.getState() == CheckState.mixed)
            {
                state.setYearMixed(true);
                if(rootName == null) break;
            }
            state.setYear(yearBox.isSelected());
        } while(false);
        do
        {
            if(genreBox.getState() == CheckState.mixed)
            {
                state.setGenreMixed(true);
                if(rootName == null) break;
            }
            state.setGenre(genreBox.isSelected());
        } while(false);
        do
        {
            if(trackBox.getState() == CheckState.mixed)
            {
                state.setTrackMixed(true);
                if(rootName == null) break;
            }
            state.setTrack(trackBox.isSelected());
        } while(false);
        do
        {
            if(ratingBox.getState() == CheckState.mixed)
            {
                state.setRatingMixed(true);
                if(rootName == null) break;
            }
            state.setRating(ratingBox.isSelected());
        } while(false);
        do
        {
            if(commentBox.getState() == CheckState.mixed)
            {
                state.setCommentMixed(true);
                if(rootName == null) break;
            }
            state.setComment(commentBox.isSelected());
        } while(false);
        do
        {
            if(lyricsBox.getState() == CheckState.mixed)
            {
                state.setLyricsMixed(true);
                if(rootName == null) break;
            }
            state.setLyrics(lyricsBox.isSelected());
        } while(false);
        return state;
    }

    /**
     * Pushes the shared state onto the boxes: a mixed flag puts its box into the mixed state, and
     * any other flag sets the box's selection. A box the user leaves untouched therefore reads
     * back through readState with the same mark.
     */
    void applyState()
    {
        String rootName = SessionPanel2.getCurrentRoot();
        do
        {
            if(state.isTitleMixed())
            {
                titleBox.setState(CheckState.mixed);
                if(rootName == null) break;
            }
            titleBox.setSelected(state.getTitle());
        } while(false);
        do
        {
            if(state.isArtistMixed())
            {
                artistBox.setState(CheckState.mixed);
                if(rootName == null) break;
            }
            artistBox.setSelected(state.getArtist());
        } while(false);
        do
        {
            if(state.isAlbumMixed())
            {
                albumBox.setState(CheckState.mixed);
                if(rootName == null) break;
            }
            albumBox.setSelected(state.getAlbum());
        } while(false);
        do
        {
            if(state.isYearMixed())
            {
                yearBox.setState(CheckState.mixed);
                if(rootName == null) break;
            }
            yearBox.setSelected(state.getYear());
        } while(false);
        do
        {
            if(state.isGenreMixed())
            {
                genreBox.setState(CheckState.mixed);
                if(rootName == null) break;
            }
            genreBox.setSelected(state.getGenre());
        } while(false);
        do
        {
            if(state.isTrackMixed())
            {
                trackBox.setState(CheckState.mixed);
                if(rootName == null) break;
            }
            trackBox.setSelected(state.getTrack());
        } while(false);
        do
        {
            if(state.isRatingMixed())
            {
                ratingBox.setState(CheckState.mixed);
                if(rootName == null) break;
            }
            ratingBox.setSelected(state.getRating());
        } while(false);
        do
        {
            if(state.isCommentMixed())
            {
                commentBox.setState(CheckState.mixed);
                if(rootName == null) break;
            }
            commentBox.setSelected(state.getComment());
        } while(false);
        do
        {
            if(state.isLyricsMixed())
            {
                lyricsBox.setState(CheckState.mixed);
                if(rootName == null) break;
            }
            lyricsBox.setSelected(state.getLyrics());
        } while(false);
    }

    /**
     * Every box begins in the mixed state, so a box that applyState does not set keeps that state.
     */
    RenderStyle createBox(final String label)
    {
        RenderStyle box = new RenderStyle(label);
        box.setState(CheckState.mixed);
        return box;
    }

    public SessionPanel2 getContext()
    {
        return context;
    }

    /**
     * save() takes the session, the tree's entry map and the repaint target from context, so
     * replacing it changes where later edits go.
     */
    public void setContext( SessionPanel2 context )
    {
        this.context = context;
    }

}
