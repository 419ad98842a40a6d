package tv.aniu.dzlc.wintrader;

/**
 * Reply of the search by type, as the API declares it; nothing reads its content.
 */
public class SearchItemData {
}
