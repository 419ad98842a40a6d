package tv.aniu.dzlc.newquery.plate;

/**
 * Posted when a plate or an indicator is checked or unchecked, so every page that lists it updates
 * its selection. fromType "热门" marks a pick from the hot list; the short form leaves board type,
 * name and fromType null.
 */
public class PlateEvent {
    private final String id;
    private final boolean chose;
    private String boardType;
    private String name;
    private String fromType;

    public PlateEvent(String id, boolean chose) {
        this.id = id;
        this.chose = chose;
    }

    public PlateEvent(String id, boolean chose, String boardType, String name, String fromType) {
        this(id, chose);
        this.boardType = boardType;
        this.name = name;
        this.fromType = fromType;
    }

    public String getId() {
        return id;
    }

    public boolean isChose() {
        return chose;
    }

    public String getBoardType() {
        return boardType;
    }

    public String getName() {
        return name;
    }

    public String getFromType() {
        return fromType;
    }
}
