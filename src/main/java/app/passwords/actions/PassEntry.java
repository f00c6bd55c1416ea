/*
 * Immutable record of one saved password: its row id, password, date and title. Password and title
 * are checked to be non-null; date is not checked.
 */
package app.passwords.actions;

import util.Checks;

public final class PassEntry {
    public final String date;
    public final int id;
    public final String password;
    public final String title;

    public PassEntry(int id, String pass, String date, String title) {
        Checks.requireNotNullParam(pass, "pass");
        Checks.requireNotNullParam(title, "title");
        this.id = id;
        this.password = pass;
        this.date = date;
        this.title = title;
    }
}
