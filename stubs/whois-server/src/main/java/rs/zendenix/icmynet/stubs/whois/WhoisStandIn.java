// Stand-in for the five regional registries' whois services (ARIN, RIPE, APNIC, LACNIC, AFRINIC), which cannot be
// reached here; not part of the product. Each data file (data/<registry>.txt) names the loopback address the
// registry's stand-in listens on (port 43) and holds its records. Each answer is computed from those records (longest
// matching network, smallest matching AS range) and written in that registry's reply format, including the ARIN
// referral to another registry. Run: java WhoisStandIn.java <data folder> (stubs/services.sh starts it).
package rs.zendenix.icmynet.stubs.whois;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

public class WhoisStandIn {

    static final int PORT = 43;
    static final Pattern IPV4 = Pattern.compile("^(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})$");
    static final Pattern ASN = Pattern.compile("^(?i:AS)?(\\d+)$");

    record Net(long first, long last, String cidr, String handle, String name, String orgId, String orgName,
            String country, String origin, String referral) {
    }

    record Asn(long first, long last, String name, String orgId, String orgName, String country) {
        String handle() {
            return "AS" + first;
        }

        String range() {
            return first == last ? String.valueOf(first) : first + " - " + last;
        }
    }

    static final class Registry {
        final String name;
        final String file;
        String address;
        final List<Net> nets = new ArrayList<>();
        final List<Asn> asns = new ArrayList<>();

        Registry(String name, String file) {
            this.name = name;
            this.file = file;
        }
    }

    static final Map<String, Registry> REGISTRIES = new LinkedHashMap<>();

    public static void main(String[] args) throws IOException {
        Path folder = Path.of(args.length > 0 ? args[0] : "data");
        try (Stream<Path> files = Files.list(folder)) {
            for (Path file : files.filter(p -> p.toString().endsWith(".txt")).sorted().toList()) {
                Registry registry = load(file);
                REGISTRIES.put(registry.name, registry);
            }
        }
        for (Registry registry : REGISTRIES.values()) {
            ServerSocket server = new ServerSocket(PORT, 50, InetAddress.getByName(registry.address));
            Thread t = new Thread(() -> serve(registry, server), "whois-" + registry.name);
            t.start();
            System.out.println(registry.name + " listening on " + registry.address + ":" + PORT + " with "
                    + registry.nets.size() + " networks and " + registry.asns.size() + " AS records");
        }
        System.out.println("ready");
    }

    static Registry load(Path file) throws IOException {
        String fileName = file.getFileName().toString();
        Registry registry = new Registry(fileName.substring(0, fileName.length() - 4).toUpperCase(), fileName);
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            line = line.strip();
            if (line.isEmpty() || line.startsWith("#"))
                continue;
            String[] f = line.split("\\|", -1);
            switch (f[0]) {
            case "listen" -> registry.address = f[1];
            case "net" -> {
                // net|<cidr>|<handle>|<net name>|<org id>|<org name>|<country>|<origin AS>|<referral registry>
                String[] cidr = f[1].split("/");
                long size = 1L << (32 - Integer.parseInt(cidr[1]));
                long first = ipToLong(cidr[0]) & ~(size - 1);
                registry.nets.add(new Net(first, first + size - 1, f[1], f[2], f[3], f[4], f[5], f[6], f[7], f[8]));
            }
            case "as" -> {
                // as|<first>[-<last>]|<AS name>|<org id>|<org name>|<country>
                String[] range = f[1].split("-");
                long first = Long.parseLong(range[0]);
                long last = range.length > 1 ? Long.parseLong(range[1]) : first;
                registry.asns.add(new Asn(first, last, f[2], f[3], f[4], f[5]));
            }
            }
        }
        return registry;
    }

    static void serve(Registry registry, ServerSocket server) {
        while (true) {
            // Each connection gets one reply and is then closed; RIPE's -k flag, which keeps a
            // connection open for further queries, is not supported.
            try (Socket socket = server.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                String query = in.readLine();
                String answer = answer(registry, query == null ? "" : query.strip());
                OutputStream out = socket.getOutputStream();
                out.write(answer.getBytes(StandardCharsets.UTF_8));
                out.flush();
                System.out.println(registry.name + " <- " + query);
            } catch (IOException e) {
                System.out.println(registry.name + ": " + e);
            }
        }
    }

    static String answer(Registry r, String query) {
        String[] words = query.split("\\s+");
        // Only the last word of the query is looked up, so flags before it, such as ARIN's n + or
        // RIPE's -B, change nothing, unlike on the real services.
        String term = words[words.length - 1];
        Net net = null;
        Asn asn = null;
        // Only dotted IPv4 addresses and AS numbers are looked up; IPv6 addresses, prefixes,
        // handles and names all get the no-match answer, although the real registries resolve
        // them.
        if (IPV4.matcher(term).matches()) {
            net = longestMatch(r, ipToLong(term));
        } else {
            Matcher m = ASN.matcher(term);
            if (m.matches()) {
                long number = Long.parseLong(m.group(1));
                asn = r.asns.stream().filter(a -> a.first() <= number && number <= a.last())
                        .min(Comparator.comparingLong(a -> a.last() - a.first())).orElse(null);
            }
        }
        return switch (r.name) {
        case "ARIN" -> arin(r, query, net, asn);
        case "LACNIC" -> lacnic(r, query, net, asn);
        default -> rpsl(r, query, net, asn);
        };
    }

    static Net longestMatch(Registry r, long ip) {
        return r.nets.stream().filter(n -> n.first() <= ip && ip <= n.last())
                .min(Comparator.comparingLong(n -> n.last() - n.first())).orElse(null);
    }

    static String arin(Registry r, String query, Net net, Asn asn) {
        StringBuilder sb = new StringBuilder();
        sb.append("#\n# ARIN stand-in whois service (stubs/whois-server), answering from data/").append(r.file).append("\n#\n\n\n");
        if (net != null) {
            line(sb, "NetRange", longToIp(net.first()) + " - " + longToIp(net.last()));
            line(sb, "CIDR", net.cidr());
            line(sb, "NetName", net.name());
            line(sb, "NetHandle", net.handle());
            line(sb, "NetType", has(net.referral()) ? "Allocated to " + net.referral() : "Direct Allocation");
            if (has(net.origin()))
                line(sb, "OriginAS", net.origin());
            line(sb, "Organization", net.orgName() + " (" + net.orgId() + ")");
            line(sb, "Ref", "whois://" + r.address + "/" + net.handle());
            arinOrg(sb, r, net.orgId(), net.orgName(), net.country(), net.referral());
        } else if (asn != null) {
            line(sb, "ASNumber", asn.range());
            line(sb, "ASName", asn.name());
            line(sb, "ASHandle", asn.handle());
            line(sb, "Organization", asn.orgName() + " (" + asn.orgId() + ")");
            line(sb, "Ref", "whois://" + r.address + "/" + asn.handle());
            arinOrg(sb, r, asn.orgId(), asn.orgName(), asn.country(), null);
        } else {
            sb.append("No match found for ").append(query).append(".\n");
        }
        sb.append("\n#\n# End of the ARIN stand-in's answer\n#\n");
        return sb.toString();
    }

    static void arinOrg(StringBuilder sb, Registry r, String orgId, String orgName, String country, String referral) {
        sb.append("\n\n");
        line(sb, "OrgName", orgName);
        line(sb, "OrgId", orgId);
        line(sb, "Country", country);
        line(sb, "Ref", "whois://" + r.address + "/" + orgId);
        if (has(referral)) {
            sb.append("\nReferralServer:  whois://").append(REGISTRIES.get(referral).address).append("\n");
        }
    }

    // RIPE, APNIC and AFRINIC answer in RPSL; APNIC keeps the country on the aut-num, the others on the organisation.
    static String rpsl(Registry r, String query, Net net, Asn asn) {
        StringBuilder sb = new StringBuilder();
        sb.append("% This is the ").append(r.name).append(" stand-in whois service (stubs/whois-server),\n% answering from data/")
                .append(r.file).append(".\n\n");
        boolean orgObject = !r.name.equals("APNIC");
        if (net != null) {
            String range = longToIp(net.first()) + " - " + longToIp(net.last());
            sb.append("% Information related to '").append(range).append("'\n\n");
            line(sb, "inetnum", range);
            line(sb, "netname", net.name());
            line(sb, "descr", net.orgName());
            line(sb, "country", net.country());
            line(sb, "org", net.orgId());
            // The status is fixed as ASSIGNED PA for every network (and as ASSIGNED for every AS
            // below), whereas real registry objects carry their own status, such as ALLOCATED PA.
            line(sb, "status", "ASSIGNED PA");
            line(sb, "mnt-by", net.orgId() + "-MNT");
            line(sb, "source", r.name);
            if (has(net.origin())) {
                sb.append("\n% Information related to '").append(net.cidr()).append(net.origin()).append("'\n\n");
                line(sb, "route", net.cidr());
                line(sb, "descr", net.orgName());
                line(sb, "origin", net.origin());
                line(sb, "mnt-by", net.orgId() + "-MNT");
                line(sb, "source", r.name);
            }
        } else if (asn != null) {
            sb.append("% Information related to '").append(asn.handle()).append("'\n\n");
            line(sb, "aut-num", asn.handle());
            line(sb, "as-name", asn.name());
            line(sb, "descr", asn.orgName());
            if (orgObject)
                line(sb, "org", asn.orgId());
            else
                line(sb, "country", asn.country());
            line(sb, "status", "ASSIGNED");
            line(sb, "mnt-by", asn.orgId() + "-MNT");
            line(sb, "source", r.name);
            if (orgObject) {
                sb.append("\n");
                line(sb, "organisation", asn.orgId());
                line(sb, "org-name", asn.orgName());
                line(sb, "country", asn.country());
                line(sb, "org-type", "OTHER");
                line(sb, "source", r.name);
            }
        } else {
            sb.append("%ERROR:101: no entries found\n%\n% No entries found in source ").append(r.name).append(".\n");
        }
        sb.append("\n% This query was served by the ").append(r.name).append(" stand-in.\n\n");
        return sb.toString();
    }

    static String lacnic(Registry r, String query, Net net, Asn asn) {
        StringBuilder sb = new StringBuilder();
        sb.append("% Joint Whois - LACNIC stand-in whois service (stubs/whois-server)\n% answering from data/")
                .append(r.file).append("\n\n");
        if (net != null) {
            line(sb, "inetnum", net.cidr());
            line(sb, "status", "assigned");
            if (has(net.origin()))
                line(sb, "aut-num", net.origin());
            line(sb, "owner", net.orgName());
            line(sb, "ownerid", net.orgId());
            line(sb, "country", net.country());
            line(sb, "inetrev", net.cidr());
        } else if (asn != null) {
            line(sb, "aut-num", asn.handle());
            line(sb, "owner", asn.orgName());
            line(sb, "ownerid", asn.orgId());
            line(sb, "country", asn.country());
            line(sb, "owner-c", asn.orgId());
        } else {
            sb.append("% No match for \"").append(query).append("\".\n");
        }
        sb.append("\n% whois.lacnic.net stand-in accepts only direct match queries.\n\n");
        return sb.toString();
    }

    static void line(StringBuilder sb, String key, String value) {
        sb.append(String.format("%-16s%s\n", key + ":", value));
    }

    static boolean has(String s) {
        return s != null && !s.isEmpty() && !s.equals("-");
    }

    static long ipToLong(String ip) {
        Matcher m = IPV4.matcher(ip);
        if (!m.matches())
            throw new IllegalArgumentException("not an IPv4 address: " + ip);
        long v = 0;
        for (int i = 1; i <= 4; i++)
            v = (v << 8) | Integer.parseInt(m.group(i));
        return v;
    }

    static String longToIp(long v) {
        return ((v >> 24) & 255) + "." + ((v >> 16) & 255) + "." + ((v >> 8) & 255) + "." + (v & 255);
    }
}
