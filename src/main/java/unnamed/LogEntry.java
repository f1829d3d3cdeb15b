/*
 * Mutable record of a log entry with a name, a description, a long time value and an integer
 * level.
 */
package unnamed;

public class LogEntry {
    /**
     * Each argument is stored as given; no range check is made on level.
     */
    LogEntry(String name, String description, long time, int level) {
        this.name = name;
        this.description = description;
        this.time = time;
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;

    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }


    String name;
    long time;
    String description;
    /**
     * The level codes run from 1 to 7, but their numbers do not follow severity: ERROR is 3, DEBUG
     * is 5 and FATAL is 7, so comparing levels by size does not rank severity.
     */
    public static int DEFAULT_LEVEL = 1;
    public static int LEVEL_WARN = 2;
    public static int LEVEL_ERROR = 3;
    public static int LEVEL_INFO = 4;
    public static int LEVEL_DEBUG = 5;
    public static int LEVEL_TRACE = 6;
    public static int LEVEL_FATAL = 7;
    /**
     * The only constructor always overwrites this default.
     */
    int level = DEFAULT_LEVEL;
}
