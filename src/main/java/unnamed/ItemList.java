package unnamed;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;

import javax.swing.SwingUtilities;

import org.apache.commons.io.FileUtils;

import com.JsonArray;
import com.JsonObject;

public class ItemList {

	// booksByName maps the book key to the book entry
	// Format: [book.key, book]
	HashMap<String, Callback3> booksByName = new HashMap<>();
	// booksByPath maps the File path to the book entry
	// Format: [filePath, book]
	HashMap<String, Callback3> booksByPath = new HashMap<>();
	// shelvesByName maps the shelf key to the shelf entry
	// Format: [shelf.key, shelf]
	HashMap<String, InstanceComparator> shelvesByName = new HashMap<>();

	private static final String[] STRINGS;

	// Decodes the string table used by this class
	static {
		String[] decoded = new String[32];
		int count = 0;
		String packed = "";
		int packedLength = ""
				.length();
		char partLength = '\u0002';
		int offset = -1;
		outer: while (true) {
			int key = 56;
			offset++;
			String part = packed.substring(offset, offset + partLength);
			int stage = -1;
			while (true) {
				int currentStage = stage;
				char[] chars = part.toCharArray();
				int charCount = chars.length;
				int currentKey = key;
				int index = 0;
				while (true) {
					if (charCount <= index) {
						String value = new String(chars).intern();
						switch (currentStage) {
							case 0:
								decoded[count++] = value;
								if ((offset += partLength) < packedLength) {
									partLength = packed.charAt(offset);
									break;
								}
								STRINGS = decoded;
								break outer;
							default:
								decoded[count++] = value;
								if ((offset += partLength) < packedLength) {
									partLength = packed.charAt(offset);
									continue outer;
								}
								packed = "";
								packedLength = ""
										.length();
								partLength = '\u000f';
								offset = -1;
								break;
						}
						key = 40;
						offset++;
						part = packed.substring(offset, offset + partLength);
						stage = 0;
						break;
					}
					int mask;
					switch (index % 7) {
						case 0:
							mask = 30;
							break;
						case 1:
							mask = 46;
							break;
						case 2:
							mask = 85;
							break;
						case 3:
							mask = 104;
							break;
						case 4:
							mask = 89;
							break;
						case 5:
							mask = 99;
							break;
						default:
							mask = 86;
							break;
					}
					chars[index] = (char) (chars[index] ^ (currentKey ^ mask));
					index++;
				}
			}
		}
	}


	public void init() {

	}

	public JsonObject exportState() {
		JsonArray shelves = new JsonArray();
		JsonArray books = new JsonArray();
		scanDirectory(new File(AppPaths.DATA_DIR), shelves, books);

		JsonObject jo = new JsonObject();
		jo.put(STRINGS[4], shelves);
		jo.put(STRINGS[15], books);

		return jo;
	}
	public ArrayList<Callback3> sortedBooks() {
		ArrayList<Callback3> bookList = new ArrayList<>();
		for (String key : booksByName.keySet()) {
			bookList.add(booksByName.get(key));
		}

		Collections.sort(bookList, new TitleComparator(this));
		return bookList;
	}

	public ArrayList<Callback3> sortedBooksByDate() {
		ArrayList<Callback3> bookList = new ArrayList<>();
		for (String key : booksByName.keySet()) {
			bookList.add(booksByName.get(key));
		}

		Collections.sort(bookList, new DateComparator(this));
		return bookList;
	}

	public ArrayList<Callback3> recentBooks() {
		ArrayList<Callback3> bookList = new ArrayList<>();
		long maxTimeMs = AppContext2.getInstance().getSettings().getRecentThreshold();
		for (String key : booksByName.keySet()) {
			Callback3 book = booksByName.get(key);
			long updatedTs = book.getLastAccess();
			if (book.getModified() > book.getLastAccess()) {
				updatedTs = book.getModified();
			}
			if (updatedTs > maxTimeMs) {
				bookList.add(book);
			}
		}

		Collections.sort(bookList, new ReadTimeComparator(this));
		return bookList;
	}
	public void loadState(JsonObject jo) {
		JsonArray shelvesJson = jo.getArray(STRINGS[26]);
		JsonArray booksJson = jo.getArray(STRINGS[7]);

		ArrayList<InstanceComparator> shelves = new ArrayList<>();
		for (int i=0; i<shelvesJson.size(); i++) {
			JsonObject j = shelvesJson.getObject(i);
			InstanceComparator shelf = new InstanceComparator();
			shelf.applyRecord(j);
			shelves.add(shelf);
		}
		ArrayList<Callback3> books = new ArrayList<>();
		for (int i=0; i<booksJson.size(); i++) {
			JsonObject j = booksJson.getObject(i);
			Callback3 book = new Callback3();
			book.applyRecord(j);
			books.add(book);
		}

		ArrayList<InstanceComparator> newShelves = new ArrayList<>();
		ArrayList<Callback3> newBooks = new ArrayList<>();

		JsonArray fsShelves = new JsonArray();
		JsonArray fsBooks = new JsonArray();
		scanDirectory(new File(AppPaths.DATA_DIR), fsShelves, fsBooks);

		for (Object ob : fsShelves.toArray()) {
			JsonObject j = (JsonObject) ob;
			InstanceComparator shelf = new InstanceComparator();
			shelf.applyRecord(j);
			newShelves.add(shelf);
		}
		for (Object ob : fsBooks.toArray()) {
			if (ob != null) {
				JsonObject j = (JsonObject) ob;
				Callback3 hm = new Callback3();
				hm.applyRecord(j);
				newBooks.add(hm);
			}
		}

		HashMap<String, Callback3> newBooksByPath = new HashMap<>();
		HashMap<String, InstanceComparator> newShelvesByName = new HashMap<>();

		ArrayList<InstanceComparator> mergedShelves = EntryUtil.merge(shelves, newShelves, new InstanceComparator());
		ArrayList<Callback3> mergedBooks = EntryUtil.merge(books, newBooks, new Callback3());

		// Every entry is kept; the result of the check is not used
		ArrayList<Callback3> validBooks = new ArrayList<>();
		for (Callback3 book : mergedBooks) {
			EntryUtil.isRemovable(book);
			boolean reconcile = false;
			if (!reconcile) {
				validBooks.add(book);
			} else {
				Log.info(STRINGS[21] + book.getTitle());
			}
		}

		ArrayList<InstanceComparator> validShelves = new ArrayList<>();
		for (InstanceComparator shelf : mergedShelves) {
			EntryUtil.isRemovable(shelf);
			boolean reconcile = false;
			if (reconcile) {
				Log.info(STRINGS[20] + shelf.getTitle());
			} else {
				validShelves.add(shelf);
			}
		}

		for (InstanceComparator shelf : validShelves) {
			newShelvesByName.put(shelf.getKey(), shelf);
		}
		for (Callback3 book : validBooks) {
			newBooksByPath.put(book.getKey(), book);
		}

		try {
			FileUtils.cleanDirectory(new File(AppPaths.DATA_DIR));
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		String path = AppPaths.DATA_DIR;
		for (InstanceComparator shelf : validShelves) {
			String actualPath = buildShelfPath(path, shelf, newShelvesByName);

			// Save the path, make the parent directory, and store the file
			if (actualPath != null) {
				shelf.setFilePath(actualPath);
				File outputDir = new File(shelf.getStateFilePath()).getParentFile();
				outputDir.mkdirs();
				try {
					shelf.saveAndSync(false);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				Log.info(STRINGS[27] + shelf + STRINGS[14] + shelf.getParentName());
			}
		}

		for (Callback3 book : validBooks) {
			String actualPath = buildBookPath(path, book, newBooksByPath, newShelvesByName);

			// Save the path, make the parent directory, and store the file
			if (actualPath != null) {
				book.setFilePath(actualPath);
				File outputDir = new File(book.getFilePath()).getParentFile();
				outputDir.mkdirs();
				try {
					book.saveToFile(false);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				Log.info(STRINGS[19] + book.getTitle() + STRINGS[8] + book + STRINGS[1] + book.getParentName());
			}


		}

		booksByName.clear();
		booksByPath.clear();
		shelvesByName.clear();
		rebuildIndex();

		SwingUtilities.invokeLater(new RefreshTask3(this));
	}

	private String buildBookPath(String rootPath, Callback3 book,
			HashMap<String, Callback3> newBooksByPath,
			HashMap<String, InstanceComparator> newShelvesByName) {
		String basePath = buildItemPath(rootPath, (Bootstrap2) book, newBooksByPath, newShelvesByName);

		if (basePath != null) {
			return basePath + File.separator + book.getKey() + STRINGS[9];
		} else {
			return null;
		}
	}

	private String buildItemPath(String rootPath, Bootstrap2 book,
			HashMap<String, Callback3> newBooksByPath,
			HashMap<String, InstanceComparator> newShelvesByName) {
		String parentPath = null;

		if (book.getParentName().equals(STRINGS[11])) {
			parentPath = rootPath;
		} else {
			InstanceComparator parentShelf = newShelvesByName.get(book.getParentName());
			if (parentShelf != null) {
				parentPath = buildItemPath(rootPath, parentShelf, newBooksByPath, newShelvesByName);

				// An unresolvable ancestor leaves the item without a path
				if (parentPath == null) {
					return null;
				}

				if (!parentPath.endsWith(File.separator)) {
					parentPath += File.separator;
				}
				parentPath += book.getParentName();
			}
		}
		return parentPath;
	}

	private String buildShelfPath(String rootPath, InstanceComparator shelf,
			HashMap<String, InstanceComparator> newShelvesByName) {
		String basePath = resolveShelfPath(rootPath, shelf, newShelvesByName);

		if (basePath != null) {
			return basePath + File.separator + shelf.getKey() + File.separator + STRINGS[3];
		} else {
			return null;
		}
	}

	private String resolveShelfPath(String rootPath, InstanceComparator shelf,
			HashMap<String, InstanceComparator> newShelvesByName) {
		String parentPath = "";

		if (shelf.getParentName().equals(STRINGS[11])) {
			parentPath = rootPath;
		} else {

			InstanceComparator parentShelf = newShelvesByName.get(shelf.getKey());
			InstanceComparator parentParentShelf = newShelvesByName.get(parentShelf.getParentName());
			if (parentShelf != null && parentParentShelf != null) {
				parentPath = resolveShelfPath(rootPath, parentParentShelf, newShelvesByName);
				if (!parentPath.endsWith(File.separator)) {
					parentPath += File.separator;
				}
				parentPath += shelf.getParentName() + File.separator;
			}
		}
		return parentPath;
	}
	public void rebuildIndex() {
		normalizeFiles(new File(AppPaths.DATA_DIR), new ArrayList<File>());
		ArrayList<File> files = new ArrayList<>();
		collectFiles(new File(AppPaths.DATA_DIR), files);
		for (File file : files) {
			if (!file.getAbsolutePath().endsWith(STRINGS[9])) {
				continue;
			}
			try {
				loadBook(file.getAbsolutePath());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	public HashSet<String> collectFileKeys() {
		HashSet<String> fileNames = new HashSet<>();
		collectFileKeys(new File(AppPaths.DATA_DIR), fileNames);
		return fileNames;
	}
	private void collectFileKeys(File file, HashSet<String> fileNames) {
		File[] files = file.listFiles();
		if (files != null) {
			for (File f : files) {
				if (f.isFile()) {
					String filename = null;
					if (f.getName().endsWith(STRINGS[9])) {
						if (!Envelope.isProtected(f.getAbsolutePath())) {
							JsonObject jo = Envelope.readItem(f.getAbsolutePath());
							if (jo != null) {
								try {
									StringUtil.writeFile(jo.toString(), f);
									filename = STRINGS[30] + f.getName().substring(0,16);
								} catch (Exception e) {
									e.printStackTrace();
								}
							} else {
								f.delete();
							}
						} else {
							filename = STRINGS[17] + f.getName().substring(0,16);
						}

					} else if (f.getName().equals(STRINGS[3])) {
						if (!Envelope.isProtected(f.getAbsolutePath())) {
							JsonObject jo = Envelope.readShelf(f.getAbsolutePath());
							if (jo != null) {
								try {
									StringUtil.writeFile(jo.toString(), f);
									filename = STRINGS[10] + f.getParentFile().getName();
								} catch (Exception e) {
									e.printStackTrace();
								}
							} else {
								f.delete();
							}
						} else {
							filename = STRINGS[16] + f.getParentFile().getName();
						}
					}
					if (filename != null) {
						fileNames.add(filename);
					}
				}
				if (f.isDirectory()) {
					collectFileKeys(f, fileNames);
				}
			}
		}
	}

	public void archiveStaleBooks() {
		ArrayList<InstanceComparator> fsShelves = new ArrayList<>();
		ArrayList<Callback3> fsBooks = new ArrayList<>();

		scanDirectory(new File(AppPaths.DATA_DIR), fsShelves, fsBooks);

		boolean itemsToRemove = false;

		// 30 days
		long maxCacheTime = 2592000000L;
		for (Callback3 book : fsBooks) {
			boolean remove = EntryUtil.isRemovable(book);
			if (remove == true) {
				long lastAccessed = AppContext2.getInstance().getHistory().lastAccessOf(book.getKey());
				if (lastAccessed > 0 && (System.currentTimeMillis() - lastAccessed) > maxCacheTime) {
					itemsToRemove = true;
				}
			}
		}

		for (InstanceComparator shelf : fsShelves) {
			boolean remove = EntryUtil.isRemovable(shelf);
			if (remove == true) {
				File file = new File(shelf.getStateFilePath()).getParentFile();
				long lastAccessed = AppContext2.getInstance().getHistory().lastAccessOf(shelf.getKey());
				if (lastAccessed > 0 && (System.currentTimeMillis() - lastAccessed) > maxCacheTime) {
					itemsToRemove = true;
				}
			}
		}

		if (itemsToRemove == true) {
			DateFormat df = new SimpleDateFormat(STRINGS[12]);
			Date dateObj = new Date();
			String date = df.format(dateObj);

			File backupLocation = new File(AppPaths.BACKUP_DIR + date);
			try {
				FileUtils.copyDirectory(new File(AppPaths.DATA_DIR), backupLocation);
			} catch (IOException e1) {
				e1.printStackTrace();
			}

			for (Callback3 book : fsBooks) {
				boolean remove = EntryUtil.isRemovable(book);
				if (remove == true) {
					long lastAccessed = AppContext2.getInstance().getHistory().lastAccessOf(book.getKey());
					if (lastAccessed > 0 && (System.currentTimeMillis() - lastAccessed) > maxCacheTime) {
						File file = new File(book.getFilePath());
						Log.info(STRINGS[22] + file.getAbsolutePath() + " " + book.getTitle());
						file.delete();
					}
				}
			}

			for (InstanceComparator shelf : fsShelves) {
				boolean remove = EntryUtil.isRemovable(shelf);
				if (remove == true) {
					File file = new File(shelf.getStateFilePath()).getParentFile();
					long lastAccessed = AppContext2.getInstance().getHistory().lastAccessOf(shelf.getKey());
					if (lastAccessed > 0 && (System.currentTimeMillis() - lastAccessed) > maxCacheTime) {
						Log.info(STRINGS[23] + file.getAbsolutePath() + " " + shelf.getTitle());
						try {
							FileUtils.forceDelete(file);
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
	}
	void normalizeFiles(File file, ArrayList<File> files) {
		File[] fileList = file.listFiles();
		if (fileList != null) {
			for (File f : fileList) {
				if (f.isFile()) {
					if (!f.getName().endsWith(STRINGS[2]) && !f.getName().endsWith(STRINGS[31])) {

						/** Give the file a generated name and fill in missing metadata **/
						String name = StringUtil.stripExtension(f.getName());

						String randomName = EntryUtil.randomName();
						String fileName = randomName + STRINGS[9];
						File newFile = new File(f.getParentFile().getAbsolutePath() + File.separator + fileName);
						f.renameTo(newFile);
						f = newFile;

						try {
							JsonObject jo = JsonObject.parse(StringUtil.readFile(f.getAbsolutePath()));
							if (!jo.containsKey(STRINGS[28])) {
								jo.put(STRINGS[5], name);
								jo.put(STRINGS[0], randomName);
								long now = System.currentTimeMillis();
								jo.put(STRINGS[25], now);
								String fileLocationFolder = f.getParentFile().getName();
								if (!fileLocationFolder.equals(STRINGS[6])) {
									jo.put(STRINGS[24], fileLocationFolder);
								} else {
									jo.put(STRINGS[18], STRINGS[13]);
								}
							}
							try {
								StringUtil.writeToPath(jo.toString(), f.getAbsolutePath());
							} catch (Exception e) {
								e.printStackTrace();
							}
						} catch (Exception e) { e.printStackTrace(); }

					}
					files.add(f);
				}
				if (f.isDirectory()) {
					// If there's a directory, make sure the state file is there
					File shelfFile = new File(f.getAbsolutePath() + File.separator + STRINGS[3]);
					InstanceComparator shelf;
					if (!shelfFile.exists()) {
						String originalDirName = f.getName();
						String shelfFileName = EntryUtil.randomName();
						File oldFile = f;
						File newFile = new File(f.getParentFile().getAbsolutePath() + File.separator + shelfFileName);
						oldFile.renameTo(newFile);
						f = newFile;
						shelfFile = new File(f.getAbsolutePath() + File.separator + STRINGS[3]);

						shelf = new InstanceComparator();
						shelf.setName(originalDirName);
						shelf.setKey(shelfFileName);
						shelf.setCreated(System.currentTimeMillis());
						String fileLocationFolder = f.getParentFile().getName();
						if (!fileLocationFolder.equals(STRINGS[29])) {
							shelf.setParentName(fileLocationFolder);
						} else {
							shelf.setParentName(STRINGS[11]);
						}
						shelf.setFilePath(shelfFile.getAbsolutePath());
						JsonObject shelfState = shelf.toJson();
						try {
							StringUtil.writeToPath(shelfState.toString(), shelfFile.getAbsolutePath());
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						shelf = new InstanceComparator();
						shelf.setFilePath(shelfFile.getAbsolutePath());
						try {
							shelf.loadFile();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					shelvesByName.put(shelf.getKey(), shelf);

					normalizeFiles(f, files);
				}
			}
		}
	}

	private void scanDirectory(File file, ArrayList<InstanceComparator> shelves, ArrayList<Callback3> books) {
		File[] fileList = file.listFiles();
		if (fileList != null) {
			for (File f : fileList) {
				if (f.isFile()) {
					if (f.getName().endsWith(STRINGS[9])) {
						Callback3 hyperMedia = new Callback3();
						hyperMedia.setFilePath(f.getAbsolutePath());
						try { hyperMedia.load(); }
						catch (Exception e) { e.printStackTrace(); }
						books.add(hyperMedia);
					} else if (f.getName().equals(STRINGS[3])) {
						InstanceComparator shelf = new InstanceComparator();
						shelf.setFilePath(f.getAbsolutePath());
						try {
							shelf.loadFile();
						} catch (Exception e) {
							e.printStackTrace();

						}
						shelves.add(shelf);
					}
				}
				if (f.isDirectory()) {
					scanDirectory(f, shelves, books);
				}
			}
		}
	}



	private void scanDirectory(File file, JsonArray shelves, JsonArray books) {
		File[] fileList = file.listFiles();
		if (fileList != null) {
			for (File f : fileList) {
				if (f.isFile()) {
					if (f.getName().endsWith(STRINGS[9])) {
						try {
							JsonObject jo = JsonObject.parse(StringUtil.readFile(f.getAbsolutePath()));
							books.add(jo);
						} catch (Exception e) { e.printStackTrace(); }
					} else if (f.getName().equals(STRINGS[3])) {
						try {
							JsonObject jo = JsonObject.parse(StringUtil.readFile(f.getAbsolutePath()));
							shelves.add(jo);
						} catch (Exception e) { e.printStackTrace(); }
					}
				}
				if (f.isDirectory()) {
					scanDirectory(f, shelves, books);
				}
			}
		}
	}

	public Callback3 loadBook(String filePath) throws Exception {
		Callback3 book = new Callback3();
		book.setFilePath(filePath);
		try {
			book.load();
			booksByName.put(book.getKey(), book);
			booksByPath.put(filePath, book);
		}
		catch (Exception e) { e.printStackTrace(); }
		return book;
	}


	public void renameBook(String oldPath, String newPath) {
		Callback3 book = getBookByPath(oldPath);

		book.setFilePath(newPath);
		String label = new File(newPath).getParentFile().getName();
		if (label.equals(STRINGS[29])) {
			label = STRINGS[11];
		}
		book.setParentName(label);

		book.setUpdatedTime(System.currentTimeMillis());

		try {
			book.save();
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			booksByName.put(book.getKey(), book);
			booksByPath.remove(oldPath);
			booksByPath.put(newPath, book);
		} catch (Exception e) { e.printStackTrace(); }

		AppContext2.getInstance().fireEvent(new BookEvent("", BookEvent.MOVED, -1));
	}

	public void importShelf(String path) {
		String name = new File(path).getName();
		String parentName = new File(path).getParentFile().getName();
		if (parentName.equals(STRINGS[29])) {
			parentName = STRINGS[11];
		}
		InstanceComparator shelf = getShelf(name);
		shelf.setParentName(parentName);
		shelf.setUpdatedTime(System.currentTimeMillis());
		shelf.setFilePath(path + File.separator + STRINGS[3]);
		try {
			shelf.storeFile();
		} catch (Exception e) { e.printStackTrace(); }

		ArrayList<File> files = new ArrayList<>();
		collectFiles(new File(path), files);
		for (File file : files) {
			if (!file.getName().endsWith(STRINGS[9])) {
				continue;
			}
			try {
				loadBook(file.getAbsolutePath());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		AppContext2.getInstance().fireEvent(new BookEvent("", BookEvent.SHELF_UPDATED, -1));
	}

	public InstanceComparator createShelf(String parentLocation, String name) {
		InstanceComparator shelf = new InstanceComparator();
		shelf.setName(name);
		String pathShort = new File(parentLocation).getName();
		if (pathShort.equals(STRINGS[29])) {
			shelf.setParentName(STRINGS[11]);
		} else {
			shelf.setParentName(pathShort);
		}
		shelf.setFilePath(parentLocation + File.separator + shelf.getKey() + File.separator + STRINGS[3]);
		shelf.setCreated(System.currentTimeMillis());

		try {
			shelf.storeFile();
		} catch (Exception e) {
			e.printStackTrace();
		}
		shelvesByName.put(shelf.getKey(), shelf);
		AppContext2.getInstance().getState().persist();
		return shelf;
	}

	public void notifyRefresh() {
		AppContext2.getInstance().fireEvent(new BookEvent("", BookEvent.REFRESH, -1));
	}

	public void saveBook(Callback3 book) {
		saveBook(book, -1, true);
	}

	public void saveBook(Callback3 book, int messageType, boolean touch) {

		if (touch == false) {
			book.setKey(EntryUtil.randomName());
			book.setCreated(System.currentTimeMillis());
			String groupName = new File(book.getDirectory()).getName();
			if (!groupName.equals(STRINGS[29])) {
				book.setParentName(groupName);
			} else {
				book.setParentName(STRINGS[11]);
			}

			book.setFilePath(book.getDirectory() + File.separator + book.getKey() + STRINGS[9]);
		}

		try {
			boolean update = false;
			String oldFilePath = book.getFilePath();
			book.save();
			String newFilePath = book.getFilePath();
			if (oldFilePath != null && !newFilePath.equals(oldFilePath)) {
				booksByPath.remove(oldFilePath);
				booksByPath.put(newFilePath, book);
				new File(oldFilePath).delete();
				update = true;
			}


			booksByName.put(book.getKey(), book);
			booksByPath.put(book.getFilePath(), book);

			String param = book.getFilePath();
			int type = BookEvent.ADDED;
			if (update == true) {
				type = BookEvent.RENAMED;
			}
			if (touch == true) {
				type = BookEvent.UPDATED;
			}

			BookEvent event = new BookEvent(param, type, messageType);
			event.setPath(param);
			if (update == true) {
				event.setOldPath(oldFilePath);
			}
			AppContext2.getInstance().fireEvent(event);

			AppContext2.getInstance().getServices().getExecutor().execute(new BookChangeTask(this, book));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void addBook(File file) throws Exception {
		Callback3 book = new Callback3();
		book.setFilePath(file.getAbsolutePath());

		book.load();
		if (booksByName.containsKey(book.getKey())) {
			book.setKey(EntryUtil.randomName());
			book.save();
		}
		booksByPath.put(book.getFilePath(), book);
		booksByName.put(book.getKey(), book);
		booksByPath.put(book.getFilePath(), book);

		String param = book.getFilePath();
		int type = BookEvent.ADDED;
		BookEvent event = new BookEvent(param, type, 0);
		event.setPath(param);
		AppContext2.getInstance().fireEvent(event);

		AppContext2.getInstance().getServices().getExecutor().execute(new BookAddTask(this, book));
	}

	public void moveBook(File file) throws Exception {
		Callback3 book = new Callback3();
		book.setFilePath(file.getAbsolutePath());
		book.load();
		book.setKey(booksByPath.get(file.getAbsolutePath()).getKey());
		book.save();
		booksByPath.put(book.getFilePath(), book);
		booksByName.put(book.getKey(), book);
		booksByPath.put(book.getFilePath(), book);

		String param = book.getFilePath();
		int type = BookEvent.UPDATED;
		BookEvent event = new BookEvent(param, type, 0);
		event.setPath(param);
		AppContext2.getInstance().fireEvent(event);

		AppContext2.getInstance().getServices().getExecutor().execute(new ShelfAddTask(this, book));
	}

	public void touchBook(String filePath) {

		int type = BookEvent.OPENED;
		BookEvent event = new BookEvent(filePath, type, -1);
		event.setPath(filePath);
		AppContext2.getInstance().fireEvent(event);

		Callback3 book = booksByPath.get(filePath);
		book.setAccessTime(System.currentTimeMillis());
		try {
			book.save();
		} catch (Exception e) {
			e.printStackTrace();
		}

		AppContext2.getInstance().getHistory().add(book.getKey(), book.getTitle(), Action2.BOOK);
		AppContext2.getInstance().getState().persist();

		AppContext2.getInstance().fireEvent(new BookEvent(book.getFilePath(), BookEvent.OPENED, -1));
	}

	public void touchShelf(String filePath) {

		int type = BookEvent.SHELF_OPENED;
		BookEvent event = new BookEvent(filePath, type, -1);
		event.setPath(filePath);
		AppContext2.getInstance().fireEvent(event);

		String filename = new File(filePath).getName();
		InstanceComparator shelf = shelvesByName.get(filename);
		shelf.setUpdatedTime(System.currentTimeMillis());
		try {
			shelf.storeFile();
		} catch (Exception e) {
			e.printStackTrace();
		}

		AppContext2.getInstance().getHistory().add(shelf.getKey(), shelf.getTitle(), Action2.SHELF);
		AppContext2.getInstance().getState().persist();
	}

	public void archiveBook(String path) {

		int type = BookEvent.REMOVED;
		BookEvent event = new BookEvent(path, type, -1);
		event.setPath(path);
		AppContext2.getInstance().fireEvent(event);

		Callback3 book = booksByPath.get(path);
		AppContext2.getInstance().getHistory().remove(book.getKey(), book.getTitle(), Action2.BOOK);
		AppContext2.getInstance().getState().persist();

		AppContext2.getInstance().fireEvent(new BookEvent(book.getFilePath(), BookEvent.REMOVED, -1));
	}

	public void hideShelf(String filePath) {

		int type = BookEvent.SHELF_UPDATED;
		BookEvent event = new BookEvent(filePath, type, -1);
		event.setPath(filePath);
		AppContext2.getInstance().fireEvent(event);

		String filename = new File(filePath).getName();
		InstanceComparator shelf = shelvesByName.get(filename);
		AppContext2.getInstance().getHistory().remove(shelf.getKey(), shelf.getTitle(), Action2.SHELF);
		AppContext2.getInstance().getState().persist();
	}

	public InstanceComparator getShelf(String name) {
		return shelvesByName.get(name);
	}

	public Callback3 getBookByPath(String path) {
		return booksByPath.get(path);
	}

	public Callback3 readBook(String path) {
		Callback3 book = new Callback3();
		book.setFilePath(path);
		try { book.load(); }
		catch (Exception e) { e.printStackTrace(); }

		return book;
	}

	public Callback3 bookForRequest(com.BookSession usi) {
		Callback3 book = usi.getBook();
		usi.setBook((Callback3) null);
		book = bookForRequest(usi, getBookByName(book.getKey()).getFilePath());
		return book;
	}

	public Callback3 bookForRequest(com.BookSession usi, String path) {
		Callback3 book = usi.getBook();
		if (book == null) {
			book = readBook(path);
			usi.setBook(book);
			return book;
		}
		if (!book.getFilePath().equals(path)) {
			book = readBook(path);
			usi.setBook(book);
		}

		return book;
	}

	public Callback3 getBookByName(String selectedFileName) {
		return booksByName.get(selectedFileName);
	}

	public void setBookPath(String oldPath, String path, boolean save) {
		Callback3 book = booksByPath.get(oldPath);
		book.setFilePath(path);
	}

	void collectFiles(File file, ArrayList<File> files) {
		File[] fileList = file.listFiles();
		if (fileList != null) {
			for (File f : fileList) {
				if (f.isFile()) {
					files.add(f);
				}
				if (f.isDirectory()) {
					collectFiles(f, files);
				}
			}
		}
	}


}
