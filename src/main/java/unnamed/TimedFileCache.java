/*
 * Keeps timestamped JSON snapshots per key under AppPaths.cacheDir. saveSnapshot writes the object
 * to its main file and to a new snapshot named by the current time, then prunes that key's
 * snapshots. The loaders read the main file and, if it is missing or fails to parse, try that
 * key's snapshots newest first and return the first that parses. deleteUnused removes snapshot
 * directories not in the given set and prunes the rest. All names come from keywords, filled once
 * when the class loads.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

import org.apache.commons.io.FileUtils;

/**
 * Время хранения снапшотов ограничено 10 минутами, при этом всегда
 * сохраняются последние 3 снапшота.
 * Чтение ведётся от последнего к более ранним снапшотам до обнаружения
 * первого нормального файла.
 */
public class TimedFileCache {
	private static final String[] keywords;

	static {
		java.lang.String[] values = new java.lang.String[6];

		loadKeywords(values);

		keywords = values;
	}

	// Расшифровывает строковые константы класса из двух закодированных блоков
	private static void loadKeywords(String[] values) {
		// The second block starts writing at the index the first block returned, so the two blocks
		// fill the six slots in sequence.
		int count = decodeBlock("", (char) 14, 53, values, 0);
		decodeBlock("", (char) 15, 52, values, count);
	}

	// Блок состоит из фрагментов, длина каждого следующего фрагмента хранится символом перед ним
	private static int decodeBlock(String data, char firstLength, int seed, String[] values, int count) {
		int length = data.length();
		char chunkLength = firstLength;
		int pos = -1;
		while (true) {
			pos++;
			char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
			for (int i = 0; i < chars.length; i++) {
				chars[i] = (char) (chars[i] ^ (seed ^ keyAt(i)));
			}
			values[count++] = new String(chars).intern();
			pos += chunkLength;
			if (pos >= length) {
				return count;
			}
			chunkLength = data.charAt(pos);
		}
	}

	private static int keyAt(int index) {
		switch (index % 7) {
		case 0:
			return 125;
		case 1:
			return 98;
		case 2:
			return 122;
		case 3:
			return 119;
		case 4:
			return 26;
		case 5:
			return 123;
		default:
			return 56;
		}
	}

	public static void saveSnapshot(String file, String jsonString, com.JsonObject nJSON) {
		try {
			// Write failures are only printed, so the snapshot copy and pruning still run.
			StringUtil.writeFile(nJSON.toString(), file);
		} catch (Exception e) {
			e.printStackTrace();
		}

		String cfile = AppPaths.cacheDir + jsonString + File.separator + System.currentTimeMillis() + keywords[1];

		File dir = new File(AppPaths.cacheDir);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		try {
			StringUtil.writeFile(nJSON.toString(), cfile);
		} catch (Exception e) {
			e.printStackTrace();
		}
		pruneOldFiles(jsonString);
	}
	
	public static void deleteUnused(HashSet<String> paths) {
		File[] dirFiles = new File(AppPaths.cacheDir).listFiles();
		if (dirFiles == null) {
			return;
		}
		for (File file : dirFiles) {
			String fileName = file.getName();

			// Only directories with either prefix are touched. Those whose names are not in paths
			// are deleted with all their contents.
			if (fileName.startsWith(keywords[0]) || fileName.startsWith(keywords[4])) {
				if (!paths.contains(fileName)) {
					try {
						FileUtils.deleteDirectory(file);
					} catch (IOException e) {
						e.printStackTrace();
					}
				} else {
					pruneOldFiles(fileName);
				}
			}
		}
	}
	

	/**
	 * Удаляет файлы старше 10 минут, оставляя не менее 3 файлов
	 */
	private static void pruneOldFiles(String jsonString) {
		
		ArrayList<File> files = listCacheFiles(jsonString, false);

		long currentTime = System.currentTimeMillis();

		// Counts files still kept, so deletion stops once three remain. For example, with five
		// files older than ten minutes, the first two visited are deleted.
		int cachefiles2 = files.size();

		for (File curFile : files) {
			long fileTime = parseTimestamp(curFile.getName());
			// The age is in whole seconds, and a file goes only when it is more than 600 seconds
			// old.
			if (cachefiles2 > 3 && (currentTime - fileTime) / 1000 > 60 * 10) {
				curFile.delete();
				cachefiles2--;
			}
		}
	}
	
	
	public static com.JsonObject loadFromFile(String filePath) {
		String fileName = new File(filePath).getName();

		// The file name must have at least 16 characters, or substring throws.
		String directoryName = keywords[3] + fileName.substring(0, 16);
		return loadWithFallback(filePath, directoryName);
	}

	public static com.JsonObject loadFromParentDir(String filePath) {
		// The path must have a parent directory, or getParentFile returns null here.
		String parentFolderName = keywords[5] + new File(filePath).getParentFile().getName();
		return loadWithFallback(filePath, parentFolderName);
	}

	public static boolean isValidFile(String filePath) {
		boolean isValid = false;

		try {
			// True only when the file is both read and parsed without exception.
			String rawJson = StringUtil.readFile(filePath);
			com.JsonObject.parse(rawJson);
			isValid = true;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return isValid;
	}

	public static com.JsonObject loadWithFallback(String filePath, String directoryName) {
		boolean fileLoaded = false;

		new com.JsonObject().init();
		com.JsonObject nJSON = null;
		try {
			String rawJson = StringUtil.readFile(filePath);
			nJSON = com.JsonObject.parse(rawJson);
			fileLoaded = true;
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (!fileLoaded) {
			ArrayList<File> cacheFiles = listCacheFiles(directoryName, true);

			// Stops at the first snapshot that parses. Returns null if the main file and every
			// snapshot fail.
			for (File cursorFile : cacheFiles) {
				try {
					String jsonContent = StringUtil.readFile(cursorFile.getAbsolutePath());
					nJSON = com.JsonObject.parse(jsonContent);
					break;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		return nJSON;
	}
	
	/**
	 * Возвращает отсортированный по времени список снапшотов из каталога
	 */
	private static  ArrayList<File> listCacheFiles(String directoryName, boolean descending) {
		// A missing directory gives an empty list. Only regular files with the suffix are kept.
		File[] cacheFiles = new File(AppPaths.cacheDir + directoryName).listFiles();

		ArrayList<File> files = new ArrayList<File>();

		if (cacheFiles != null) {
			for (File file : cacheFiles) {
				if (file.isFile()) {
					String fileName = file.getName();
					if (fileName.endsWith(keywords[2])) {
						files.add(file);
					}
				}
			}

			Collections.sort(files, new FileNumberComparator(descending));
		}

		return files;
	}
	
	private static long parseTimestamp(String filename) {
		// Drops the last five characters of the name and parses the rest as a long, so a name that
		// has other text before those five characters throws NumberFormatException.
		return Long.valueOf(Long.parseLong(filename.substring(0, filename.length() - 5)));
	}

	/**
	 * Exposes parseTimestamp within the package.
	 */
	static long timestampOf(String filename) {
		return parseTimestamp(filename);
	}
}
