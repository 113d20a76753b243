// A replacement for the UA server, which can't be had: the plain data files it serves.
package com.raltelin.up.ua.server;

import com.raltelin.chart.mdd.model.MddChartSpec;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * The server's data directory, read afresh on each use so that edits show on the next syncup:
 * <ul>
 * <li><code>users.properties</code>: user name = password;</li>
 * <li><code>admins.properties</code>: user name = admin status, as the user-info message names it
 * (<code>admin</code>); a user it leaves out has <code>none</code>;</li>
 * <li><code>menu.xml</code>: the main menu in the protocol's own form (item, reportItem, subMenu);
 * its timestamp is the file's modification time;</li>
 * <li><code>tasks.xml</code>: each <code>task</code> (started from a menu item) and
 * <code>report</code> (a standing interaction of every user) with its id, classId, name and iconId,
 * a <code>frameDefinitions</code> child (the frameType widget trees) and a <code>data</code> child
 * (<code>field</code> elements: fieldPath, params, value; an MDD widget's field holds a
 * <code>dataSet</code> child instead: its <code>dim</code>s with their values and its
 * <code>relation</code>s with the dims of their tuples, each <code>tuple</code> a value at an index
 * into each dim's values).</li>
 * </ul>
 */
final class UaServerData {
    private final File dir;

    UaServerData(File dir) {
        this.dir = dir;
    }

    /** Null for an unknown user. */
    String getPasswordIfAny(String user) throws IOException {
        return user == null ? null : properties("users.properties").getProperty(user);
    }

    String getAdminStatus(String user) throws IOException {
        return properties("admins.properties").getProperty(user, "none");
    }

    private Properties properties(String fileName) throws IOException {
        final Properties result = new Properties();
        final InputStream in = new FileInputStream(new File(dir, fileName));
        try {
            result.load(in);
        } finally {
            in.close();
        }
        return result;
    }

    long getMenuTimestamp() {
        return new File(dir, "menu.xml").lastModified();
    }

    Element getMenu() throws Exception {
        return parse("menu.xml").getDocumentElement();
    }

    long getFramesTimestamp() {
        return new File(dir, "tasks.xml").lastModified();
    }

    /** The task or report element with the given id, or null. */
    Element getTaskOrReportIfAny(String id) throws Exception {
        final List<Element> all = getTasksAndReports();
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i).getAttribute("id").equals(id)) {
                return all.get(i);
            }
        }
        return null;
    }

    List<Element> getReports() throws Exception {
        final List<Element> result = new ArrayList<Element>();
        final List<Element> all = getTasksAndReports();
        for (int i = 0; i < all.size(); i++) {
            if ("report".equals(all.get(i).getTagName())) {
                result.add(all.get(i));
            }
        }
        return result;
    }

    private List<Element> getTasksAndReports() throws Exception {
        return childElements(parse("tasks.xml").getDocumentElement(), null);
    }

    static List<Element> childElements(Element parent, String nameIfAny) {
        final List<Element> result = new ArrayList<Element>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && (nameIfAny == null || nameIfAny.equals(((Element) n).getTagName()))) {
                result.add((Element) n);
            }
        }
        return result;
    }

    /**
     * A dataSet element in the text form the client reads a data set in (MddChartSpec.TextWriter's).
     */
    static String encodeDataSet(Element dataSet) {
        final MddChartSpec.TextWriter out = new MddChartSpec.TextWriter();
        final List<Element> dims = childElements(dataSet, "dim");
        out.write(dims.size());
        for (int i = 0; i < dims.size(); i++) {
            out.write(dims.get(i).getAttribute("id"));
            out.write(dims.get(i).getAttribute("values").split(","));
        }
        final List<Element> rels = childElements(dataSet, "relation");
        out.write(rels.size());
        for (int i = 0; i < rels.size(); i++) {
            out.write(rels.get(i).getAttribute("id"));
            out.write(rels.get(i).getAttribute("dims").split(","));
            final List<Element> tuples = childElements(rels.get(i), "tuple");
            out.write(tuples.size());
            for (int t = 0; t < tuples.size(); t++) {
                final String[] sels = tuples.get(t).getAttribute("at").split(",");
                for (int d = 0; d < sels.length; d++) {
                    out.write(sels[d]);
                }
                out.write(tuples.get(t).getAttribute("value"));
            }
        }
        return out.toString();
    }

    static Element firstChildIfAny(Element parent, String name) {
        final List<Element> children = childElements(parent, name);
        return children.isEmpty() ? null : children.get(0);
    }

    private Document parse(String fileName) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(dir, fileName));
    }
}
