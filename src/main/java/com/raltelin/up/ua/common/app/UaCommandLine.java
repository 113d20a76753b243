/*
 * Turns a URL-encoded command string into one of three Action objects that callers handle through
 * a visitor, and builds command strings in the form this parser accepts.
 * createActionFromCmdLineIfAny decodes the input and passes it to createActionFromDecodedUrlIfAny.
 * That method checks the prefix, the '?', the command word and the first '&', then has
 * parseCmdLineParams split the rest into a name-to-value map. Format problems and exceptions
 * become a ShowMessageAction with a short message instead of an exception reaching the caller. A
 * null input, or the bare prefix with nothing after it, yields null, meaning there is nothing to
 * act on.
 */
package com.raltelin.up.ua.common.app;

import com.raltelin.up.ua.common.util.Log;
import com.raltelin.util.j2me.collections.J2meHashMap;
import com.raltelin.util.net.UrlEncoderDecoder;

public final class UaCommandLine
{
    /**
     * Every command string must begin with this prefix at index 0; the full form is
     * prefix?command&name=value&name=value.
     */
    public static final String CMD_LINE_URL_PREFIX = "webalolink";

    private static final String CMD__OPEN_REPORT = "open-report";
    private static final String CMD__INVOKE_TASK = "start-activity";

    private static final String PARAM_NAME__TASK_NAME = "task-name";
    private static final String PARAM_NAME__REPORT_NAME = "report-name";
    private static final String PARAM_NAME__REFRESH_FIRST = "refresh-first";
    private static final String PARAM_VALUE__NO = "no";

    /**
     * Action that asks for a report to be opened by name; the constructor rejects a null name, so
     * getReportName never returns null.
     */
    public static final class OpenReportByReportNameAction extends Action
    {
        private final String reportName;

        public OpenReportByReportNameAction(String reportName, boolean refreshBeforeExecuting)
        {
            super(refreshBeforeExecuting);

            if (reportName == null)
            {
                throw new IllegalArgumentException();
            }

            this.reportName = reportName;
        }

        public String getReportName()
        {
            return this.reportName;
        }

        public void accept(Visitor visitor)
        {
            visitor.visitOpenReportByName(this);
        }
    }

    /**
     * Action that asks for a main-menu task to be started, carrying any extra parameters from the
     * command line.
     */
    public static final class InvokeTaskAction extends Action
    {
        private final String taskLabelOnMainMenu;
        private final J2meHashMap params;

        public InvokeTaskAction(String taskMainMenuLabel, J2meHashMap paramNameValuePairs, boolean refreshBeforeExecuting)
        {
            super(refreshBeforeExecuting);

            if (taskMainMenuLabel == null)
            {
                throw new IllegalArgumentException();
            }

            this.taskLabelOnMainMenu = taskMainMenuLabel;
            // The map may be null or empty, and hasParams covers both cases. When the parser
            // builds it, the map holds every parameter except refresh-first and task-name.
            this.params = paramNameValuePairs;
        }

        public String getTaskLabel()
        {
            return this.taskLabelOnMainMenu;
        }

        public boolean hasParams()
        {
            return this.params != null && !this.params.isEmpty();
        }

        public J2meHashMap getParamMap()
        {
            return this.params;
        }

        public void accept(Visitor visitor)
        {
            visitor.visitInvokeTask(this);
        }
    }

    /**
     * Action used to report a parsing or format problem to the user; it is always built with
     * refresh turned off.
     */
    public static final class ShowMessageAction extends Action
    {
        private final String details;

        public ShowMessageAction(String details)
        {
            super(false);

            if (details == null)
            {
                throw new IllegalArgumentException();
            }

            this.details = details;
        }

        public String getDetails()
        {
            return this.details;
        }

        public void accept(Visitor visitor)
        {
            visitor.visitShowMessage(this);
        }
    }

    /**
     * Decoding happens before any parsing. Any exception from either step is logged together with
     * the raw, still-encoded input and replaced by a generic message action, so this method does
     * not throw on bad input.
     */
    public static Action createActionFromCmdLineIfAny(String urlEncodedCmdLine)
    {
        Action retVal;
        if (urlEncodedCmdLine == null)
        {
            retVal = null;
        }
        else
        {
            final String cmdLine;
            try
            {
                cmdLine = UrlEncoderDecoder.decode(urlEncodedCmdLine);
                retVal = createActionFromDecodedUrlIfAny(cmdLine);
            }
            catch (Exception ex)
            {
                // Log the exception as a warning and report it to the user.
                Log.warn("Could not interpret command line. " + urlEncodedCmdLine, ex);
                retVal = new ShowMessageAction("Could not interpret command line.");
            }
        }

        return retVal;
    }

    /**
     * Builds prefix?open-report&report-name=<name>. For example, "Sales" gives
     * "webalolink?open-report&report-name=Sales". No refresh-first parameter is written, so
     * parsing the result back turns refresh-before-executing on. The name is appended exactly as
     * given.
     */
    public static String createOpenReportByNameCmdStr(String reportName)
    {
        StringBuffer sb = new StringBuffer(256);
        sb.append(CMD_LINE_URL_PREFIX)
            .append('?')
            .append(UaCommandLine.CMD__OPEN_REPORT)
            .append('&')
            .append(UaCommandLine.PARAM_NAME__REPORT_NAME)
            .append('=')
            .append(reportName);

        return sb.toString();
    }

    /**
     * Creates command line string that when processed by this class will cause
     * the task with the specified name to be invoked.
     */
    public static String createInvokeTaskCmdStr(String taskName)
    {
        // Same shape as the open-report string, using start-activity and task-name; parsing the
        // result back also turns refresh-before-executing on.
        StringBuffer sb = new StringBuffer(256);
        sb.append(CMD_LINE_URL_PREFIX)
            .append('?')
            .append(CMD__INVOKE_TASK)
            .append('&')
            .append(PARAM_NAME__TASK_NAME)
            .append('=')
            .append(taskName);

        return sb.toString();
    }

    /**
     * The checks run in order, and the first one that fails decides the message. Worked example:
     * "webalolink?open-report&report-name=Sales&refresh-first=no" gives command "open-report" and
     * the map {report-name=Sales, refresh-first=no}. Refresh is then false, and the result is an
     * OpenReportByReportNameAction for "Sales".
     */
    private static Action createActionFromDecodedUrlIfAny(String cmdLine)
    {
        Action uaMainAction;
        if (cmdLine.indexOf(CMD_LINE_URL_PREFIX) != 0)
        {
            uaMainAction = new ShowMessageAction("command must start with " +
                CMD_LINE_URL_PREFIX +
                ".");
        }
        else
        {
            final int prefixLen = CMD_LINE_URL_PREFIX.length();
            // Exactly the prefix with nothing after it means no command, so null is returned
            // rather than a message.
            if (cmdLine.length() == prefixLen)
            {
                uaMainAction = null;
            }
            else if (cmdLine.charAt(prefixLen) != '?')
            {
                uaMainAction = new ShowMessageAction("missing \"?\".");
            }
            else if (cmdLine.length() == prefixLen + 1)
            {
                uaMainAction = new ShowMessageAction("missing command.");
            }
            else
            {
                // The command word is the text between '?' and the first '&'. Without any '&' the
                // line is rejected, even when a command word is present.
                final int idxOfFirstAmpersandIfAny = cmdLine.indexOf('&');

                final String command;
                if (idxOfFirstAmpersandIfAny < 0)
                {
                    uaMainAction = new ShowMessageAction("missing command parameters.");
                }
                else
                {
                    command = cmdLine.substring(prefixLen + 1, idxOfFirstAmpersandIfAny);

                    final J2meHashMap nameValueMap;
                    try
                    {
                        // Parameter parsing starts just past the first '&'.
                        nameValueMap =
                            parseCmdLineParams(cmdLine, idxOfFirstAmpersandIfAny + 1);
                    }
                    catch (Exception ex)
                    {
                        Log.warn("Could not parse command line.", ex);
                        // Returns early, so a failed parse never reaches the map lookups below.
                        return new ShowMessageAction("Invalid parameter list.");
                    }

                    // Uses remove rather than get, so the flag does not stay in the map that
                    // InvokeTaskAction later hands to the task.
                    final String refreshBeforeExecStr = (String)
                        nameValueMap.remove(PARAM_NAME__REFRESH_FIRST);

                    // Refresh before exec unless the refresh-first parameter is
                    // explicitly set to "no".
                    final boolean refreshBeforeExec;
                    // String.equals is case-sensitive, so only the exact value "no" turns refresh
                    // off; a missing parameter, "No" or "false" all leave it on.
                    if (PARAM_VALUE__NO.equals(refreshBeforeExecStr))
                    {
                        refreshBeforeExec = false;
                    }
                    else
                    {
                        refreshBeforeExec = true;
                    }

                    // Command names are also matched case-sensitively; any other word produces an
                    // "unrecognized command" message.
                    if (command.equals(CMD__OPEN_REPORT))
                    {
                        final String reportName =
                            (String)nameValueMap.remove(PARAM_NAME__REPORT_NAME);
                        if (reportName == null)
                        {
                            uaMainAction = new ShowMessageAction("report name not specified.");
                        }
                        else
                        {
                            uaMainAction =
                                new OpenReportByReportNameAction(reportName, refreshBeforeExec);
                        }
                    }
                    else if (command.equals(CMD__INVOKE_TASK))
                    {
                        final String taskName =
                            (String)nameValueMap.remove(PARAM_NAME__TASK_NAME);
                        if (taskName == null)
                        {
                            uaMainAction = new ShowMessageAction("task name not specified.");
                        }
                        else
                        {
                            // refresh-first and task-name were removed from the map;
                            // all other parameters are passed down to the task.
                            uaMainAction =
                                new InvokeTaskAction(taskName, nameValueMap, refreshBeforeExec);
                        }
                    }
                    else
                    {
                        uaMainAction =
                            new ShowMessageAction("unrecognized command " + command);
                    }
                }
            }
        }

        return uaMainAction;
    }

    /**
     * Parses parameters in the form param1=value1&param2=value2&... starting
     * at the given index.
     */
    private static J2meHashMap parseCmdLineParams(String cmdLine, int startIndex)
        throws Exception
    {
        // Worked example: "a=1&b=2" from index 0 finds '=' at 1 and '&' at 3, stores a=1 and
        // resumes at 4. It then finds '=' at 5 with no later '&', stores b=2 and stops.
        J2meHashMap paramValues = new J2meHashMap();
        int curIndex = startIndex;
        while (curIndex < cmdLine.length())
        {
            int equalSignIndex = cmdLine.indexOf("=", curIndex);
            if (equalSignIndex < 0)
            {
                // No more = tokens. Log as warn.
                Log.warn("Incomplete command line.");
                // A segment with no '=' ends parsing, but the pairs already read are kept and
                // returned.
                break;
            }

            String paramName = cmdLine.substring(curIndex, equalSignIndex);

            // The '&' search starts at the '=', so each value runs up to the next '&' or to the
            // end of the string.
            int nextTokenIndex = cmdLine.indexOf("&", equalSignIndex);
            String paramVal;
            if (nextTokenIndex > 0)
            {
                paramVal = cmdLine.substring(equalSignIndex + 1, nextTokenIndex);
            }
            else
            {
                paramVal = cmdLine.substring(equalSignIndex + 1, cmdLine.length());
            }

            paramValues.put(paramName, paramVal);

            // A trailing '&' moves curIndex to the string length, which ends the loop without
            // adding an entry.
            if (nextTokenIndex < 0)
            {
                // No more & tokens.
                break;
            }

            // Continue from after the ampersand.
            curIndex = nextTokenIndex + 1;
        }

        return paramValues;
    }

    ////////////////////////////////////////
    public static abstract class Action
    {
        /**
         * When set, data of the action should be refreshed before its executed.
         */
        private final boolean refreshBeforeExecuting;

        /**
         * Stores whether the handler should refresh data before running the action; each concrete
         * subclass fixes or passes this value through its own constructor.
         */
        public Action(boolean refreshBeforeExecuting)
        {
            this.refreshBeforeExecuting = refreshBeforeExecuting;
        }

        public final boolean doRefreshBeforeExecuting()
        {
            return this.refreshBeforeExecuting;
        }

        /**
         * Each concrete action implements this by calling the one Visitor method that matches its
         * type, passing itself, so handlers need no instanceof checks.
         */
        abstract public void accept(Visitor visitor);

        /**
         * Has one method per concrete action; adding an action type means adding a method here and
         * implementing it in every visitor.
         */
        public interface Visitor
        {
            void visitOpenReportByName(OpenReportByReportNameAction openReportAction);
            void visitInvokeTask(InvokeTaskAction invokeTaskAction);
            void visitShowMessage(ShowMessageAction showMessageAction);
        }
    }
}
