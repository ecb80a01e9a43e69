/*
 * Default settings for flow collection, storage and retention, held as interface constants; the
 * units of the timeouts and sizes are not stated here.
 */
package rs.zendenix.icmynet.model.netflow;

public interface FlowDefaults {

  int SOCKET_PORT = 2055;
  int SOCKET_TIMEOUT = 5;
  int END_USER_COLLECTION_PORT = 33515;
  int END_USER_COLLECTION_PORT_TIMEOUT = 5;

  int ARCHIVE_MIN_DAYS = 30;
  int MIN_FREE_SPACE = 2048;

  int DATABASE_MIN_WEEKS = 52;
  double DATABASE_SIZE_GB = 100;

  int COLLECTOR_DEFAULT_BUFFER_SIZE = 1000;

  boolean DEDUPLICATION = true;

  String TEMP_FOLDER = "/var/lib/elrerio/flow/temp";
  String ARCHIVE_FOLDER = "/var/lib/elrerio/flow/archive";
  String LEGACY_FOLDER = "/var/lib/elrerio/flow/legacy";

}
