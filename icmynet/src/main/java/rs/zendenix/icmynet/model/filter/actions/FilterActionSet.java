/*
 * Stores, as a persisted entity, an ordered list of filter actions for one service, and checks a
 * subject against that list with first-match semantics. execute and getOutcome walk the list in
 * order, skip disabled actions and stop at the first action whose criterion accepts the subject.
 * execute then runs the handlers registered under that action's name, while getOutcome returns the
 * name or falls back to defaultAction. Handlers live in one static registry shared by every set,
 * so they must be added before evaluation. addAction, removeAction and clearActions keep each
 * action's owner in step with the list.
 */
package rs.zendenix.icmynet.model.filter.actions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;
import javax.persistence.Table;

import rs.zendenix.icmynet.model.filter.Property;
import rs.zendenix.icmynet.model.filter.provider.AbstractValueProvider;

/**
 * The named query selects sets by the service_name field, bound through the :service_name
 * parameter.
 */
@Entity
@Table(schema = "filter", name = "action_set")
@NamedQueries(
        @NamedQuery(name="FILTERACTIONSET.findByServiceName", query="SELECT fas FROM FilterActionSet fas WHERE fas.service_name = :service_name")
)
public class FilterActionSet implements Serializable {


    /* action handlers */
    public static abstract class Handler {
        private String[] actions = {};

        /**
         * With no arguments, actions is an empty array, so addHandler registers the handler under
         * no name at all.
         */
        public Handler(String... actions) {
            this.actions = actions;
        }

        public String[] getActions() {
            return actions;
        }

        public abstract void handle(FilterAction action, Object subject);
    }

    /**
     * Keyed by action name; each list keeps handlers in registration order, which is the order in
     * which runHandlers calls them.
     */
    private static transient HashMap<String, List<Handler>> handlers = new HashMap<String, List<Handler>>();

    public static void addHandler(Handler handler) {
        for (String a : handler.getActions()) {
            List<Handler> hndlList = handlers.get(a);
            if (hndlList == null) {
                hndlList = new ArrayList<Handler>();
                handlers.put(a, hndlList);
            }
            // Adding the same handler twice puts it in the list twice, so it runs twice per match.
            hndlList.add(handler);
        }
    }

    public static void removeHandler(Handler handler) {
        String[] actions = handler.getActions();
        if (actions.length > 0) {
            // List.remove drops only the first occurrence, and lists left empty stay in the map.
            for (String a : actions) {
                List<Handler> hndls = handlers.get(a);
                if (hndls != null) {
                    hndls.remove(handler);
                }
            }
        }
        else {
            // A handler without action names is removed from every list.
            for (List<Handler> hndls : handlers.values()) {
                hndls.remove(handler);
            }
        }

    }

    public static void clearHandlers(String... actions) {
        if (actions.length > 0) {
            for (String a : actions) {
                handlers.remove(a);
            }
        }
        else {
            // With no names given, every registration for every action is dropped.
            handlers.clear();
        }

    }

    private void runHandlers(FilterAction action, Object subject) {
        // The lookup uses the matched action's own action string, so only handlers registered
        // under exactly that string run.
        List<Handler> hndls = handlers.get(action.getAction());
        if (hndls != null) {
            for (Handler h : hndls) {
                h.handle(action, subject);
            }
        }
    }
    /* ------ */


    private static final long serialVersionUID = 1;
    public static final int DEFAULT_ACTION_ORDER = 999;

    @Id @GeneratedValue(strategy=GenerationType.IDENTITY)
    private long id;

    @Column(name="service_name")
    private String service_name;

    @Column(name="default_action")
    private String defaultAction;

    /**
     * The ascending ordering applies when the list is loaded; addAction appends to the end
     * whatever the ordering value, and evaluation uses list order as it stands.
     */
    @OneToMany(mappedBy="owner", fetch=FetchType.EAGER, cascade=CascadeType.ALL)
    @OrderBy("ordering ASC")
    private List<FilterAction> actions;

    /**
     * Not persisted; it stays 0 until updateMaxOrderingNumber or setMaxOrderingNumber is called.
     */
    private transient int maxOrderingNumber;


    public static final String SERVICE_SNMP = "SNMP";
    public static final String SERVICE_SYSLOG = "SYSLOG";
    public static final String SERVICE_TRAP = "TRAP";
    public static final String SERVICE_MEDIA = "MEDIA";
    public static final String SERVICE_MEDIA_EMPTY = "MEDIA-EMPTY";

    public static final String SERVICE_NETFLOW = "NETFLOW";

    public static final String SERVICE_TRAFFIC_PARTITIONING="TRAFFIC_PARTITIONING";
    public static final String SERVICE_FLOW="FLOW";


    public FilterActionSet() {
        this.service_name = "";
        this.actions = new ArrayList<FilterAction>();
        this.defaultAction = "ACCEPT";
    }

    public FilterActionSet(String name, FilterAction... actions) {
        // Each action goes through addAction, so it is detached from any previous set and its
        // owner points here.
        this.service_name = name;
        this.actions = new ArrayList<FilterAction>();
        for (FilterAction action : actions) {
            this.addAction(action);
        }
    }

    public long getId() {
        return id;
    }

    public String getDefaultAction() {
        return defaultAction;
    }

    public String getServiceName() {
        return service_name;
    }


    public List<FilterAction> getActions() {
        return actions;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setDefaultAction(String defaultAction) {
        this.defaultAction = defaultAction;
    }

    public void setServiceName(String name) {
        this.service_name = name;
    }

    public void setActions(List<FilterAction> actions) {
        this.actions = actions;
    }

    /**
     * returns true if action was found (if subject is accepted by filter), false if default action should be used.
     */
    public boolean execute(HashMap<String, Property> subject) throws NullPointerException {
        // First match wins: with action A disabled and actions B and C both accepting, only B's
        // handlers run and the method returns true.
        for (FilterAction action : actions) {
            if (!action.isDisabled() && action.eval(subject)) {
                runHandlers(action, subject);
                return true;
            }
        }
        return false;
    }

    /**
     * returns true if action was found (if subject is accepted by filter), false if default action should be used.
     */
    public <K, T> boolean execute(T subject, AbstractValueProvider<K, T> vp) {
        for (FilterAction action : actions) {
            if (!action.isDisabled() && action.eval(subject, vp)) {
                runHandlers(action, subject);
                return true;
            }
        }
        return false;
    }


    /**
     * Unlike execute, this runs no handlers; with no match or an empty list, the result is
     * defaultAction.
     */
    public String getOutcome(HashMap<String, Property> subject) {
        for (FilterAction action : actions) {
            if (!action.isDisabled() && action.eval(subject)) {
                return action.getAction();
            }
        }
        return defaultAction;
    }

    public <K, T> String getOutcome(T subject, AbstractValueProvider<K, T> vp) {
        for (FilterAction action : actions) {
            if (!action.isDisabled() && action.eval(subject, vp)) {
                return action.getAction();
            }
        }
        return defaultAction;
    }

    public void addAction(FilterAction action) {
        /* if current owner exists, remove from the collection */
        if (action.getOwner() != null) {
            // An action that is already in this set is removed and re-added, which moves it to the
            // end of the list.
            action.getOwner().getActions().remove(action);
        }
        action.setOwner(this);
        actions.add(action);
    }

    public void removeAction(FilterAction action) {
        action.setOwner(null);
        actions.remove(action);
    }

    public void clearActions() {
        for (FilterAction action : actions) {
            // Owners are cleared first so that no action still points at this set after the list
            // is emptied.
            action.setOwner(null);
        }
        actions.clear();
    }



    /**
     * Returns highest value from all actions that use numeric ordering.
     */
    public int getMaxOrderingNumber() {
        return this.maxOrderingNumber;
    }

    public void setMaxOrderingNumber(int newMax) {
        this.maxOrderingNumber = newMax;
    }

    public void updateMaxOrderingNumber() {
        // Starts at 0 and skips actions flagged as default; for example, non-default orderings 3
        // and 7 give 7, and a set with only default actions gives 0.
        this.maxOrderingNumber = 0;
        for (FilterAction a : this.actions) {
            if (!a.isDefaultAction()) {
                this.maxOrderingNumber = Math.max(this.maxOrderingNumber, a.getOrdering());
            }
        }
    }
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The result is the service name, a colon, then each action's toString with no separator.
        sb.append(service_name).append(":");
        for (FilterAction fa : actions) {
            sb.append(fa);
        }
        return sb.toString();
    }
}
