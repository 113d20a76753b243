// A replacement for the UA server, which can't be had: what it answers to each request.
package com.raltelin.up.ua.server;

import com.raltelin.up.ua.UpsUaXmlNamespace;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Computes the answer to each request document from the request, the user's state on the server
 * (invocations, interactions and their data, kept per user while the server runs) and the data
 * files. Each answer is one <code>&lt;ua&gt;&lt;composite&gt;</code> ending with the request's
 * <code>requestFulfilled</code> (code 0, or 1 with the error message for a wrong password and for
 * unknown requests).
 */
final class UaServerLogic {
    static final int STATE_PENDING = 0;
    static final int STATE_COMMENCED = 1;
    static final int STATE_HANDLED = 2;
    static final int STATE_DISPOSED = 3;

    private final UaServerData data;
    private final Map<String, UserState> users = new HashMap<String, UserState>();
    /** Task or report id to the chart set an admin published for its interactions, in UaChartSet's text form. */
    private final Map<String, String> defaultChartSets = new ConcurrentHashMap<String, String>();

    UaServerLogic(UaServerData data) {
        this.data = data;
    }

    Session openSession(String user, String password) {
        return new Session(user == null ? "" : user, password == null ? "" : password);
    }

    private synchronized UserState userState(String user) {
        UserState state = users.get(user);
        if (state == null) {
            state = new UserState();
            users.put(user, state);
        }
        return state;
    }

    final class Session {
        private final String user;
        private final String password;

        Session(String user, String password) {
            this.user = user;
            this.password = password;
        }

        /** The answer document, or null when there is nothing to answer. */
        String handle(byte[] requestDocument) {
            final Element request;
            try {
                final Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                        .parse(new ByteArrayInputStream(requestDocument)).getDocumentElement();
                final List<Element> children = UaServerData.childElements(root, null);
                request = children.isEmpty() ? root : children.get(0);
            } catch (final Exception e) {
                return null;
            }
            final String requestId = request.getAttribute("uaRequestId");
            final Xml out = new Xml();
            int code = 0;
            String errorIfAny = null;
            try {
                final String expected = data.getPasswordIfAny(user);
                if (expected == null || !expected.equals(password)) {
                    code = 1;
                    errorIfAny = "Wrong user name or password.";
                } else {
                    final UserState state = userState(user);
                    synchronized (state) {
                        errorIfAny = answer(request, state, out);
                    }
                    code = errorIfAny == null ? 0 : 1;
                }
            } catch (final Exception e) {
                code = 1;
                errorIfAny = "The server failed: " + e;
            }
            if (requestId.length() == 0) {
                return out.isEmpty() ? null : wrap(out);
            }
            out.start(UpsUaXmlNamespace.NNI_REQUEST_FULFILLED)
                    .attr(UpsUaXmlNamespace.INDEX_ATTR_REQUEST_FULFILLED_REQUEST_ID, requestId)
                    .attr(UpsUaXmlNamespace.INDEX_ATTR_REQUEST_FULFILLED_CODE, String.valueOf(code))
                    .attr(UpsUaXmlNamespace.INDEX_ATTR_REQUEST_FULFILLED_ERROR_MESSAGE, errorIfAny).end();
            return wrap(out);
        }

        private String wrap(Xml messages) {
            return "<ua><" + UpsUaXmlNamespace.getElementName(UpsUaXmlNamespace.NNI_COMPOSITE) + ">" + messages
                    + "</" + UpsUaXmlNamespace.getElementName(UpsUaXmlNamespace.NNI_COMPOSITE) + "></ua>";
        }

        /** Null on success, else the error message. */
        private String answer(Element request, UserState state, Xml out) throws Exception {
            final String type = request.getTagName();
            if ("syncup".equals(type)) {
                syncup(request, state, out);
            } else if ("callback".equals(type)) {
                return callback(request, state, out);
            } else if ("commence".equals(type)) {
                final Ix ix = state.findIx(request.getAttribute("ixId"));
                if (ix == null) {
                    return "Unknown interaction '" + request.getAttribute("ixId") + "'.";
                }
                changeState(ix, STATE_COMMENCED, out);
            } else {
                return "Unknown request '" + type + "'.";
            }
            return null;
        }

        private void syncup(Element request, UserState state, Xml out) throws Exception {
            out.start(UpsUaXmlNamespace.NNI_USER_INFO).attr(UpsUaXmlNamespace.INDEX_ATTR_USER_INFO_ADMIN_STATUS, data.getAdminStatus(user))
                    .attr(UpsUaXmlNamespace.INDEX_ATTR_IS_EFFECTIVE_RIGHT_RALTELIN_CLOUD, "false").end();
            out.start(UpsUaXmlNamespace.NNI_SERVER_PROPERTIES).attr(UpsUaXmlNamespace.IA_SERVER_PROPERTIES_SERVER_REVISION, "1").end();
            for (final Map.Entry<String, String> e : defaultChartSets.entrySet()) {
                defaultSettings(e.getKey(), e.getValue(), out);
            }
            // the reports are standing interactions of every user
            final List<Element> reports = data.getReports();
            for (int i = 0; i < reports.size(); i++) {
                final String reportId = reports.get(i).getAttribute("id");
                if (state.findIx(reportId) == null) {
                    state.start(reports.get(i), reportId, "inv-" + reportId);
                }
            }
            // what the client holds
            final Map<String, Element> clientInvs = new HashMap<String, Element>();
            final Map<String, Element> clientIxs = new HashMap<String, Element>();
            final List<Element> invs = UaServerData.childElements(request, "inv");
            for (int i = 0; i < invs.size(); i++) {
                clientInvs.put(invs.get(i).getAttribute("id"), invs.get(i));
                final List<Element> ixs = UaServerData.childElements(invs.get(i), "ix");
                for (int j = 0; j < ixs.size(); j++) {
                    clientIxs.put(ixs.get(j).getAttribute("id"), ixs.get(j));
                }
            }
            final Set<String> classesSent = new HashSet<String>();
            final List<Element> frameDefs = UaServerData.childElements(request, "frameDef");
            final String framesTimestamp = String.valueOf(data.getFramesTimestamp());
            for (int i = 0; i < frameDefs.size(); i++) {
                if (framesTimestamp.equals(frameDefs.get(i).getAttribute("timestamp"))) {
                    classesSent.add(frameDefs.get(i).getAttribute("classId"));
                }
            }
            // invocations and interactions the client lacks or holds in another state
            for (final Inv inv : state.invs.values()) {
                if (!clientInvs.containsKey(inv.id)) {
                    invocationsAdded(inv, out);
                }
                for (int j = 0; j < inv.ixs.size(); j++) {
                    final Ix ix = inv.ixs.get(j);
                    final Element clientIx = clientIxs.get(ix.id);
                    if (clientIx == null) {
                        interactionAdded(ix, classesSent, out);
                    } else {
                        frameDefinitionsIfNotSent(ix, classesSent, out);
                        if (!String.valueOf(ix.state).equals(clientIx.getAttribute("state"))) {
                            stateChanged(ix, out);
                        }
                        if (!String.valueOf(ix.seqNum).equals(clientIx.getAttribute("dataSeqNum"))) {
                            ixData(ix, out);
                        }
                    }
                }
            }
            // invocations the server no longer has
            final List<String> gone = new ArrayList<String>();
            for (final String invId : clientInvs.keySet()) {
                if (!state.invs.containsKey(invId)) {
                    gone.add(invId);
                }
            }
            if (!gone.isEmpty()) {
                out.start(UpsUaXmlNamespace.NNI_INVOCATIONS_REMOVED);
                for (int i = 0; i < gone.size(); i++) {
                    out.start(UpsUaXmlNamespace.NNI_INV).attr(UpsUaXmlNamespace.IA_INVOCATION_ID, gone.get(i)).end();
                }
                out.end();
            }
            // the menu when the client's is missing or older, after the report interactions it names
            final Element clientMenu = UaServerData.firstChildIfAny(request, "menu");
            final long menuTimestamp = data.getMenuTimestamp();
            if (clientMenu == null || !String.valueOf(menuTimestamp).equals(clientMenu.getAttribute("timestamp"))) {
                final Element menu = data.getMenu();
                out.start(UpsUaXmlNamespace.NNI_MENU).attr(UpsUaXmlNamespace.INDEX_ATTR_MENU_TIMESTAMP, String.valueOf(menuTimestamp));
                out.children(menu);
                out.end();
            }
            out.start(UpsUaXmlNamespace.NNI_SYNCUP_COMPLETE).end();
        }

        private String callback(Element request, UserState state, Xml out) throws Exception {
            final String taskId = request.getAttribute("task");
            final String payload = request.getAttribute("payload").trim();
            final Ix originIfAny = state.findIx(request.getAttribute("originInteractionId"));
            if (taskId.length() > 0) {
                final Element task = data.getTaskOrReportIfAny(taskId);
                if (task == null || !"task".equals(task.getTagName())) {
                    return "Unknown task '" + taskId + "'.";
                }
                final Ix ix = state.start(task, null, null);
                invocationsAdded(state.invs.get(ix.invId), out);
                interactionAdded(ix, new HashSet<String>(), out);
                out.start(UpsUaXmlNamespace.NNI_INTERACTION_READY).attr(UpsUaXmlNamespace.IA_IX_ID, ix.id).end();
            } else if ("type=PostBack".equals(payload)) {
                if (originIfAny == null) {
                    return "Postback without an interaction.";
                }
                final Element list = UaServerData.firstChildIfAny(request, "postbackFields");
                final List<Element> fields = list == null ? new ArrayList<Element>() : UaServerData.childElements(list, "postbackField");
                for (int i = 0; i < fields.size(); i++) {
                    final String refusalIfAny = regexRefusalIfAny(data.getTaskOrReportIfAny(originIfAny.taskOrReportId), fields.get(i));
                    if (refusalIfAny != null) {
                        return refusalIfAny;
                    }
                }
                for (int i = 0; i < fields.size(); i++) {
                    originIfAny.fields.put(fields.get(i).getAttribute("valueFieldPath") + "|", fields.get(i).getAttribute("value"));
                }
                originIfAny.seqNum++;
                ixData(originIfAny, out);
                if ("true".equals(request.getAttribute("handlesInteraction"))) {
                    changeState(originIfAny, STATE_HANDLED, out);
                }
            } else if ("type=Dismiss".equals(payload)) {
                if (originIfAny == null) {
                    return "Dismiss without an interaction.";
                }
                changeState(originIfAny, STATE_DISPOSED, out);
                state.invs.remove(originIfAny.invId);
                out.start(UpsUaXmlNamespace.NNI_INVOCATIONS_REMOVED);
                out.start(UpsUaXmlNamespace.NNI_INV).attr(UpsUaXmlNamespace.IA_INVOCATION_ID, originIfAny.invId).end();
                out.end();
            } else if (payload.startsWith("type=PublishDefaultSettings")) {
                if (originIfAny == null) {
                    return "Publish without an interaction.";
                }
                // the payload's type, a space and the chart set's text form; none for no charts
                final String chartSet = request.getAttribute("payload").substring("type=PublishDefaultSettings ".length());
                if (chartSet.length() == 0) {
                    defaultChartSets.remove(originIfAny.taskOrReportId);
                } else {
                    defaultChartSets.put(originIfAny.taskOrReportId, chartSet);
                    defaultSettings(originIfAny.taskOrReportId, chartSet, out);
                }
            } else if ("type=ClearProperties".equals(payload)) {
                // this server keeps no profile properties beyond the session
            } else {
                return "Unknown request (callback '" + payload + "').";
            }
            return null;
        }

        /** The message for a posted value that fails the regex of its field's widget, if it does. */
        private String regexRefusalIfAny(Element task, Element postbackField) {
            final NodeList widgets = task.getElementsByTagName("*");
            for (int i = 0; i < widgets.getLength(); i++) {
                final Element w = (Element) widgets.item(i);
                if (w.hasAttribute("regex") && w.getAttribute("fieldPath").equals(postbackField.getAttribute("valueFieldPath"))
                        && !postbackField.getAttribute("value").matches(w.getAttribute("regex"))) {
                    return "'" + postbackField.getAttribute("value") + "' is not a valid " + w.getAttribute("label") + ".";
                }
            }
            return null;
        }

        /** The default chart set of a report's interaction, or of the interactions of a task's class. */
        private void defaultSettings(String taskOrReportId, String chartSet, Xml out) throws Exception {
            final Element taskOrReport = data.getTaskOrReportIfAny(taskOrReportId);
            final boolean isForReport = "report".equals(taskOrReport.getTagName());
            out.start(UpsUaXmlNamespace.NNI_DEFAULT_SETTINGS).attr(UpsUaXmlNamespace.IA_DEFAULT_SETTINGS_IXN_ID, taskOrReportId)
                    .attr(UpsUaXmlNamespace.IA_DEFAULT_SETTINGS_IS_FOR_REPORT, String.valueOf(isForReport))
                    .attr(UpsUaXmlNamespace.IA_DEFAULT_SETTINGS_IXN_CLASS_ID, isForReport ? null : taskOrReport.getAttribute("classId"))
                    .attr(UpsUaXmlNamespace.IA_DEFAULT_SETTINGS_CHART_SET, chartSet).end();
        }

        private void invocationsAdded(Inv inv, Xml out) {
            out.start(UpsUaXmlNamespace.NNI_INVOCATIONS_ADDED);
            out.start(UpsUaXmlNamespace.NNI_INV).attr(UpsUaXmlNamespace.IA_INVOCATION_ID, inv.id)
                    .attr(UpsUaXmlNamespace.IA_INVOCATION_TASK_ID, inv.taskId).end();
            out.end();
        }

        private void interactionAdded(Ix ix, Set<String> classesSent, Xml out) throws Exception {
            frameDefinitionsIfNotSent(ix, classesSent, out);
            out.start(UpsUaXmlNamespace.NNI_INTERACTION_ADDED).attr(UpsUaXmlNamespace.IA_IX_ADDED_ID, ix.id)
                    .attr(UpsUaXmlNamespace.IA_IX_ADDED_INVOCATION_ID, ix.invId)
                    .attr(UpsUaXmlNamespace.IA_IX_ADDED_CLASS_ID, ix.classId)
                    .attr(UpsUaXmlNamespace.IA_IX_ADDED_NAME, ix.name)
                    .attr(UpsUaXmlNamespace.IA_IX_ADDED_ICON_ID, ix.iconId)
                    .attr(UpsUaXmlNamespace.IA_IX_ADDED_START_TIME, String.valueOf(ix.startTime))
                    .attr(UpsUaXmlNamespace.IA_IX_ADDED_STATE, String.valueOf(ix.state))
                    .attr(UpsUaXmlNamespace.IA_IX_ADDED_OWNS_FRAMES, "false").end();
            ixData(ix, out);
        }

        /** The frame set of the interaction's class, unless the client has it or it went out already. */
        private void frameDefinitionsIfNotSent(Ix ix, Set<String> classesSent, Xml out) throws Exception {
            if (classesSent.add(ix.classId)) {
                final Element task = data.getTaskOrReportIfAny(ix.taskOrReportId);
                final Element frames = task == null ? null : UaServerData.firstChildIfAny(task, "frameDefinitions");
                if (frames != null) {
                    out.start(UpsUaXmlNamespace.NNI_FRAME_DEFINITIONS)
                            .attr(UpsUaXmlNamespace.IA_FRAME_DEFINITIONS_TIMESTAMP, String.valueOf(data.getFramesTimestamp()))
                            .attr(UpsUaXmlNamespace.IA_FRAME_DEFINITIONS_OWNER_TYPE, "class")
                            .attr(UpsUaXmlNamespace.IA_FRAME_DEFINITIONS_OWNER, ix.classId);
                    out.children(frames);
                    out.end();
                }
            }
        }

        private void ixData(Ix ix, Xml out) {
            out.start(UpsUaXmlNamespace.NNI_IX_DATA).attr(UpsUaXmlNamespace.IA_IX_ID, ix.id)
                    .attr(UpsUaXmlNamespace.IA_IX_DATA_SEQ_NUM, String.valueOf(ix.seqNum))
                    .attr(UpsUaXmlNamespace.IA_IX_DATA_TIMESTAMP, String.valueOf(System.currentTimeMillis()));
            for (final Map.Entry<String, String> e : ix.fields.entrySet()) {
                final int bar = e.getKey().indexOf('|');
                final String params = e.getKey().substring(bar + 1);
                out.start(UpsUaXmlNamespace.NNI_FIELD).attr(UpsUaXmlNamespace.IA_FIELD_VALUE_PATH, e.getKey().substring(0, bar))
                        .attr(UpsUaXmlNamespace.IA_FIELD_VALUE_PARAMS, params.length() == 0 ? null : params)
                        .attr(ix.dataSetKeys.contains(e.getKey()) ? UpsUaXmlNamespace.IA_FIELD_VALUE_DATA_SET
                                : UpsUaXmlNamespace.IA_FIELD_VALUE_VALUE, e.getValue()).end();
            }
            out.end();
        }

        private void changeState(Ix ix, int newState, Xml out) {
            ix.state = newState;
            stateChanged(ix, out);
        }

        private void stateChanged(Ix ix, Xml out) {
            out.start(UpsUaXmlNamespace.NNI_IX_STATE_CHANGED).attr(UpsUaXmlNamespace.IA_IX_ID, ix.id)
                    .attr(UpsUaXmlNamespace.IA_IX_STATE, String.valueOf(ix.state)).end();
        }
    }

    /** A user's invocations, in the order they started. */
    private static final class UserState {
        final Map<String, Inv> invs = new LinkedHashMap<String, Inv>();
        int nextId = 1;

        Ix findIx(String ixId) {
            for (final Inv inv : invs.values()) {
                for (int i = 0; i < inv.ixs.size(); i++) {
                    if (inv.ixs.get(i).id.equals(ixId)) {
                        return inv.ixs.get(i);
                    }
                }
            }
            return null;
        }

        /** Starts an invocation of a task or report with its one interaction and initial data. */
        Ix start(Element taskOrReport, String ixIdIfFixed, String invIdIfFixed) {
            final int n = nextId++;
            final Inv inv = new Inv(invIdIfFixed != null ? invIdIfFixed : "inv" + n, taskOrReport.getAttribute("id"));
            final Ix ix = new Ix();
            ix.id = ixIdIfFixed != null ? ixIdIfFixed : "ix" + n;
            ix.invId = inv.id;
            ix.taskOrReportId = taskOrReport.getAttribute("id");
            ix.classId = taskOrReport.getAttribute("classId");
            ix.name = taskOrReport.getAttribute("name");
            ix.iconId = taskOrReport.getAttribute("iconId");
            ix.startTime = System.currentTimeMillis();
            final Element dataEl = UaServerData.firstChildIfAny(taskOrReport, "data");
            final List<Element> fields = dataEl == null ? new ArrayList<Element>() : UaServerData.childElements(dataEl, "field");
            for (int i = 0; i < fields.size(); i++) {
                final String key = fields.get(i).getAttribute("fieldPath") + "|" + fields.get(i).getAttribute("params");
                final Element dataSetIfAny = UaServerData.firstChildIfAny(fields.get(i), "dataSet");
                ix.fields.put(key, dataSetIfAny != null ? UaServerData.encodeDataSet(dataSetIfAny) : fields.get(i).getAttribute("value"));
                if (dataSetIfAny != null) {
                    ix.dataSetKeys.add(key);
                }
            }
            inv.ixs.add(ix);
            invs.put(inv.id, inv);
            return ix;
        }
    }

    private static final class Inv {
        final String id;
        final String taskId;
        final List<Ix> ixs = new ArrayList<Ix>();

        Inv(String id, String taskId) {
            this.id = id;
            this.taskId = taskId;
        }
    }

    private static final class Ix {
        String id, invId, taskOrReportId, classId, name, iconId;
        long startTime;
        int state = STATE_PENDING;
        int seqNum = 1;
        /** "fieldPath|params" to value, in file order. */
        final Map<String, String> fields = new LinkedHashMap<String, String>();
        /** The keys of fields that hold an MDD widget's data set. */
        final Set<String> dataSetKeys = new HashSet<String>();
    }

    /** Writes the answer's messages with the names of UpsUaXmlNamespace. */
    private static final class Xml {
        private final StringBuilder sb = new StringBuilder();
        private final List<String> open = new ArrayList<String>();
        private boolean inStartTag;

        Xml start(int nni) {
            return startNamed(UpsUaXmlNamespace.getElementName(nni));
        }

        private Xml startNamed(String name) {
            closeStartTag();
            sb.append('<').append(name);
            open.add(name);
            inStartTag = true;
            return this;
        }

        Xml attr(int attrIndex, String valueIfAny) {
            return valueIfAny == null ? this : attrNamed(UpsUaXmlNamespace.getAttributeName(attrIndex), valueIfAny);
        }

        private Xml attrNamed(String name, String value) {
            sb.append(' ').append(name).append("=\"").append(escape(value)).append('"');
            return this;
        }

        /** Copies the child nodes of a data file element. */
        Xml children(Element el) {
            for (Node n = el.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element) {
                    final Element child = (Element) n;
                    startNamed(child.getTagName());
                    final NamedNodeMap attrs = child.getAttributes();
                    for (int i = 0; i < attrs.getLength(); i++) {
                        final Attr a = (Attr) attrs.item(i);
                        attrNamed(a.getName(), a.getValue());
                    }
                    children(child);
                    end();
                } else if (n.getNodeType() == Node.TEXT_NODE && n.getNodeValue().trim().length() > 0) {
                    closeStartTag();
                    sb.append(escape(n.getNodeValue()));
                }
            }
            return this;
        }

        Xml end() {
            final String name = open.remove(open.size() - 1);
            if (inStartTag) {
                sb.append("/>");
                inStartTag = false;
            } else {
                sb.append("</").append(name).append('>');
            }
            return this;
        }

        boolean isEmpty() {
            return sb.length() == 0;
        }

        private void closeStartTag() {
            if (inStartTag) {
                sb.append('>');
                inStartTag = false;
            }
        }

        public String toString() {
            return sb.toString();
        }

        private static String escape(String s) {
            return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
        }
    }
}
