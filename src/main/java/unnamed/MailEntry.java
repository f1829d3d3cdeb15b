/*
 * Plain holder that pairs a javax.mail Message with an integer id and a long time value, exposed
 * through getters and setters that perform no checks.
 */
package unnamed;

import javax.mail.Message;

public class MailEntry {
    int id;
    long time;
    Message message;

    public int getId() {
        return this.id;
    }

    public void setId(final int id) {
        this.id = id;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(final long time) {
        this.time = time;
    }

    public Message getMessage() {
        return this.message;
    }

    public void setMessage(final Message message) {
        this.message = message;
    }
}
