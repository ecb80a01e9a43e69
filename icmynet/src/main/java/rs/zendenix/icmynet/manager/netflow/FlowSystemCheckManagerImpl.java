/*
 * Checks the health of the flow system in three ways: whether slow performance samples fall in a
 * time range, how many days of flow files the archive folder holds against free disk space, and
 * how many weekly partitions the netflow database schema holds against a size budget. setEm must
 * be called first, because every public method reads through the shared EntityManager, either
 * directly or through a SystemPropertiesManagerImpl given the same manager. The no-argument status
 * methods read their limits from "netflow" system properties and then delegate to the overloads
 * that take the limits directly. Archive figures come from recursive walks of the folder tree, and
 * database figures come from per-table sizes grouped by a suffix in the table name.
 */
package rs.zendenix.icmynet.manager.netflow;

import java.io.File;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.persistence.EntityManager;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import rs.zendenix.icmynet.manager.PostgreSQLUtils;
import rs.zendenix.icmynet.manager.common.SystemPropertiesManager;
import rs.zendenix.icmynet.manager.common.SystemPropertiesManagerImpl;
import rs.zendenix.icmynet.model.netflow.ArchiveStatus;
import rs.zendenix.icmynet.model.netflow.DatabaseStatus;
import rs.zendenix.icmynet.model.netflow.Performance;
import rs.zendenix.icmynet.model.netflow.configuration.FlowConfigurationDefaults;

public class FlowSystemCheckManagerImpl implements FlowSystemCheckManager {
    /**
     * Store-time threshold for the named query; any sample in the range whose store time is
     * greater than this makes the database count as critical.
     */
    private static final long DB_CRITICAL_CUTOFF = 240000L;
    /**
     * Archive file counts are divided by this to express them in days, for example 576 files give
     * 2.0 days.
     */
    private static final double FILES_PER_DAY = 288.0D;
    /**
     * 2^20 bytes, used to turn byte counts into megabytes.
     */
    private static final long MB = 1048576L;
    private static final double GB = 1.073741824E9D;
    private static Logger logger = LogManager.getLogger(FlowSystemCheckManagerImpl.class);
    /**
     * Log output shows at most two decimals, for example 2.5 prints as "2.5" and 3.0 as "3".
     */
    private static final DecimalFormat doubleFormat = new DecimalFormat("0.##");
    private EntityManager em;

    @Override
    public FlowSystemCheckManager setEm(EntityManager em) {
        this.em = em;
        return this;
    }

    @Override
    public boolean isDatabasePerformanceCritical(Date from, Date to) {
        // All matching samples are loaded, but only whether the list is empty decides the result;
        // the count is used only for logging.
        List<Performance> criticalSamples = em.createNamedQuery("Performance.getWithStoreTimeGreaterThan", Performance.class).setParameter("storeTime", DB_CRITICAL_CUTOFF).setParameter("start", from).setParameter("end", to).getResultList();
        logger.debug("There are " + criticalSamples.size() + " critical performance samples");
        return !criticalSamples.isEmpty();
    }

    @Override
    public ArchiveStatus getArchiveStatus() {
        // A new properties manager per call, bound to this manager's EntityManager so that it
        // reads the same database.
        SystemPropertiesManager properties = new SystemPropertiesManagerImpl();
        properties.setEm(em);

        String folder = properties.getTextProperty("netflow", FlowConfigurationDefaults.ARCHIVE_FOLDER.getName());
        // A missing property is replaced by its default, which is also written back so that later
        // reads find it.
        if (folder == null) {
            folder = FlowConfigurationDefaults.ARCHIVE_FOLDER.getDefaultValue();
            properties.setSystemProperty("netflow", FlowConfigurationDefaults.ARCHIVE_FOLDER.getName(), folder);
        }

        // Trailing slashes or backslashes are removed, so "archive//" and "archive" give the same
        // folder.
        while(folder.endsWith("/") || folder.endsWith("\\")) {
            folder = folder.substring(0, folder.length() - 1);
        }

        Integer minSpaceInMegabytes = properties.getIntegerProperty("netflow", FlowConfigurationDefaults.MIN_FREE_SPACE.getName());
        if (minSpaceInMegabytes == null) {
            minSpaceInMegabytes = FlowConfigurationDefaults.MIN_FREE_SPACE.getDefaultValue();
            properties.setSystemProperty("netflow", FlowConfigurationDefaults.MIN_FREE_SPACE.getName(), minSpaceInMegabytes);
        }

        Integer minDays = properties.getIntegerProperty("netflow", FlowConfigurationDefaults.ARCHIVE_MIN_DAYS.getName());
        if (minDays == null) {
            minDays = FlowConfigurationDefaults.ARCHIVE_MIN_DAYS.getDefaultValue();
            properties.setSystemProperty("netflow", FlowConfigurationDefaults.ARCHIVE_MIN_DAYS.getName(), minDays);
        }

        return getArchiveStatus(folder, minSpaceInMegabytes, minDays);
    }

    @Override
    public ArchiveStatus getArchiveStatus(String folder, Integer minFreeSpaceInMegabytes, Integer minDaysInArchive) {
        logger.debug("PROPERTY Archive: " + folder);
        logger.debug("PROPERTY FreeMB: " + minFreeSpaceInMegabytes);
        logger.debug("PROPERTY Days: " + minDaysInArchive);
        File archive = new File(folder);
        // The folder must exist; an existing plain file is accepted and counts as one file of its
        // own length.
        if (!archive.exists()) {
            throw new IllegalArgumentException("Archive folder " + folder + " not found");
        } else {
            long archiveCount = this.getFileCount(archive);
            // Example: 576 files give 2.0 days; 1152 MB in total gives 2 MB per file; 10000 MB
            // usable with a 2000 MB minimum leaves 8000 MB, which lasts 8000 / (2 * 288) ≈ 13.89
            // days.
            double archiveCountInDays = (double)archiveCount / FILES_PER_DAY;
            logger.debug("\tArchive has " + archiveCount + " files (" + doubleFormat.format(archiveCountInDays) + " days)");
            double freeSpaceInMegabytes = (double)archive.getUsableSpace() / MB;
            double archiveSizeInMegabytes = (double)this.getFileSize(archive) / MB;
            double avgFileSizeInMegabytes = 0.0D;
            // An empty archive keeps the average at zero, which avoids dividing by zero here.
            if (archiveCount != 0L) {
                avgFileSizeInMegabytes = archiveSizeInMegabytes / (double)archiveCount;
            }

            logger.debug("\tArchive is " + doubleFormat.format(archiveSizeInMegabytes) + "MB in size (" + doubleFormat.format(avgFileSizeInMegabytes) + "MB average per file)");
            double availableSpaceInMegabytes = freeSpaceInMegabytes - (double)minFreeSpaceInMegabytes;
            // With no average file size, the available days fall back to the configured minimum
            // instead of dividing by zero.
            double availableSpaceInDays = (double)minDaysInArchive;
            if (avgFileSizeInMegabytes != 0.0D) {
                availableSpaceInDays = availableSpaceInMegabytes / (avgFileSizeInMegabytes * FILES_PER_DAY);
            }

            // Negative when the archive already holds more days than the minimum, for example 7 -
            // 9 = -2.
            double neededSpaceInDays = (double)minDaysInArchive - archiveCountInDays;
            logger.debug("\tService should keep " + doubleFormat.format(neededSpaceInDays) + " more days of archive files");
            logger.debug("\tAvailable space is " + doubleFormat.format(availableSpaceInMegabytes) + "MB, which should be enough for " + doubleFormat.format(availableSpaceInDays) + " days");
            // The low-space flag is set when the space above the minimum cannot hold even one more
            // average-sized file.
            return new ArchiveStatus(neededSpaceInDays, availableSpaceInDays, availableSpaceInMegabytes, availableSpaceInMegabytes < avgFileSizeInMegabytes, minDaysInArchive.intValue());
        }
    }

    @Override
    public DatabaseStatus getDatabaseStatus() throws ParseException {
        SystemPropertiesManager properties = new SystemPropertiesManagerImpl();
        properties.setEm(em);

        Double maxSpaceInGigabytes = properties.getDoubleProperty("netflow", FlowConfigurationDefaults.DATABASE_SIZE_GB.getName());
        if (maxSpaceInGigabytes == null) {
            maxSpaceInGigabytes = FlowConfigurationDefaults.DATABASE_SIZE_GB.getDefaultValue();
            properties.setSystemProperty("netflow", FlowConfigurationDefaults.DATABASE_SIZE_GB.getName(), maxSpaceInGigabytes);
        }

        Integer minWeeks = properties.getIntegerProperty("netflow", FlowConfigurationDefaults.DATABASE_MIN_WEEKS.getName());
        if (minWeeks == null) {
            minWeeks = FlowConfigurationDefaults.DATABASE_MIN_WEEKS.getDefaultValue();
            properties.setSystemProperty("netflow", FlowConfigurationDefaults.DATABASE_MIN_WEEKS.getName(), minWeeks);
        }

        return getDatabaseStatus(maxSpaceInGigabytes, minWeeks);
    }

    @Override
    public DatabaseStatus getDatabaseStatus(Double maxSpaceInGigabytes, Integer minWeeksInDatabase) throws ParseException {
        logger.debug("PROPERTY MaxGB: " + maxSpaceInGigabytes);
        logger.debug("PROPERTY Weeks: " + minWeeksInDatabase);
        long totalSize = 0L;
        HashMap<String, Long> perPartitionSize = new HashMap<>();
        // Lists every table in the netflow schema; only names that split into five
        // underscore-separated parts are counted below.
        List<String> tables = em.createNativeQuery("SELECT tablename FROM pg_tables WHERE schemaname='netflow'", String.class).getResultList();
        Iterator<String> tableIterator = tables.iterator();

        // The inner loop skips tables that are not partitions; once the iterator runs out, the
        // totals are turned into the status and returned.
        while(true) {
            String table;
            String[] segments;
            do {
                if (!tableIterator.hasNext()) {
                    double daysFromNextPartitioning = 0.0D;
                    if (!perPartitionSize.isEmpty()) {
                        Set<String> partitionWeekNames = perPartitionSize.keySet();
                        List<String> partitionWeekNameList = new ArrayList<>(partitionWeekNames);
                        // Suffixes are parsed as yyyyMMdd, so sorting them as strings gives
                        // chronological order and the last entry is the newest partition; a suffix
                        // that cannot be parsed makes the method throw ParseException.
                        Collections.sort(partitionWeekNameList);
                        Date lastPartitionDate = (new SimpleDateFormat("yyyyMMdd")).parse(partitionWeekNameList.get(partitionWeekNameList.size() - 1));
                        Calendar nextPartitionDate = Calendar.getInstance();
                        nextPartitionDate.setTime(lastPartitionDate);
                        // The next partition is due 7 days after the newest one.
                        nextPartitionDate.add(Calendar.DAY_OF_YEAR, 7);
                        long diff = nextPartitionDate.getTimeInMillis() - (new Date()).getTime();
                        // Integer division truncates the milliseconds to whole days before the
                        // conversion, so 2.9 days becomes 2.0, and a partition that is overdue
                        // gives a negative value.
                        daysFromNextPartitioning = (double)(diff / 86400000L);
                    }

                    // Each distinct suffix counts as one week, however many tables share it.
                    int databaseInWeeks = perPartitionSize.size();
                    double databaseSizeInGigabytes = (double)totalSize / GB;
                    double avgWeekSize = 0.0D;
                    // An empty schema keeps the average at zero, which avoids dividing by zero.
                    if (databaseInWeeks != 0.0D) {
                        avgWeekSize = databaseSizeInGigabytes / (double)databaseInWeeks;
                    }

                    // Example: 4 partitions totalling 20 GB give 5 GB per week; with a 50 GB
                    // budget, (50 - 20) / 5 = 6 weeks remain, and a 10-week minimum gives 10 - 4 =
                    // 6 weeks still needed.
                    double neededWeeks = (double)minWeeksInDatabase - databaseInWeeks;
                    double availableWeeks = (double)minWeeksInDatabase;
                    if (avgWeekSize != 0.0D) {
                        availableWeeks = (maxSpaceInGigabytes - databaseSizeInGigabytes) / avgWeekSize;
                    }

                    return new DatabaseStatus(neededWeeks, availableWeeks, totalSize, maxSpaceInGigabytes.doubleValue(), perPartitionSize, minWeeksInDatabase.intValue(), avgWeekSize, databaseInWeeks, daysFromNextPartitioning);
                }

                table = tableIterator.next();
                segments = table.split("_");
            } while(segments.length != 5);

            // The fifth segment is the partition key, so tables that share it are added into one
            // weekly total.
            String suffix = segments[4];
            long size = PostgreSQLUtils.getTableSize("netflow." + table);
            totalSize += size;
            Long partitionSize = perPartitionSize.get(suffix);
            if (partitionSize == null) {
                partitionSize = 0L;
            }

            partitionSize = partitionSize + size;
            perPartitionSize.put(suffix, partitionSize);
        }
    }

    /**
     * Adds byte lengths recursively; a directory adds only its children, and a null listing is
     * treated as an empty one.
     */
    private long getFileSize(File file) {
        long size = 0L;
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            int childCount = files == null ? 0 : files.length;

            for(int i = 0; i < childCount; ++i) {
                size += this.getFileSize(files[i]);
            }
        } else {
            size += file.length();
        }

        return size;
    }

    /**
     * Counts non-directory entries recursively, so an empty directory counts as zero and a null
     * listing adds nothing.
     */
    private long getFileCount(File file) {
        long count = 0L;
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            int childCount = files == null ? 0 : files.length;

            for(int i = 0; i < childCount; ++i) {
                count += this.getFileCount(files[i]);
            }
        } else {
            ++count;
        }

        return count;
    }
}
