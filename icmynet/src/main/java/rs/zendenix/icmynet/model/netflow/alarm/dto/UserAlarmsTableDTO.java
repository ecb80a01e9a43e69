/*
 * Alarm row for one user, whose id is read from the leading number of the source description and
 * used as the key.
 */
package rs.zendenix.icmynet.model.netflow.alarm.dto;

import rs.zendenix.icmynet.model.netflow.alarm.AlarmsTableDTO;

public class UserAlarmsTableDTO extends AlarmsTableDTO {

    private Long userId;

    public UserAlarmsTableDTO( String sourceDescription) {
        super( sourceDescription);
        // Set after the superclass constructor, so userId is still null while that constructor
        // runs.
        this.userId = getLongFromTheStart( sourceDescription);
    }

    @Override
    public String key() {
        // An unset userId produces the key "null".
        return String.valueOf( userId);
    }

    public UserAlarmsTableDTO copy() {
        UserAlarmsTableDTO users = new UserAlarmsTableDTO( sourceDescription);
        users.internalCopy( this);
        // Assigns the same Long reference without unboxing, so copy also works when userId is
        // null.
        users.userId = this.userId;
        return users;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId( Long userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return super.toString() + "USER_ID=" + userId;
    }

}
