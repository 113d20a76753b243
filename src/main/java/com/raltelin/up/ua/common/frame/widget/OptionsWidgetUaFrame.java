/*
 * Builds and runs an options screen. The constructor reads saved values from the options model and
 * platform options, creates every input widget, registers frame actions and a back-press handler
 * with the frame model, and then lays out a basic or advanced view. The widgets hold the edited
 * values until saveOptions copies them back, in two groups: connection settings (credentials,
 * server, protocol, dispatcher URL) and general settings (refresh, logging, timeout, appearance).
 * Validation, change detection and saving all read the widgets through shared helpers such as
 * getServerName and getSelectedProtocol. Both callers of saveOptions run validateOptions first and
 * save only when it returns null.
 */
package com.raltelin.up.ua.common.frame.widget;

import com.raltelin.up.ua.common.action.AbstractUpUaAction;
import com.raltelin.up.ua.common.action.Action;
import com.raltelin.up.ua.common.app.OptionsUiModelImpl;
import com.raltelin.up.ua.common.app.ServerProfile;
import com.raltelin.up.ua.common.app.UaHomeScreenLayoutStyleDesc;
import com.raltelin.up.ua.common.app.UaViewRowStyleDesc;
import com.raltelin.up.ua.common.config.UaDefaultConfig;
import com.raltelin.up.ua.common.frame.OptionsUaFrameUiModel;
import com.raltelin.up.ua.common.frame.UaUiPlatformFrame;
import com.raltelin.up.ua.common.platform.Options;
import com.raltelin.up.ua.common.platform.Platform;
import com.raltelin.up.ua.common.platform.Toolkit;
import com.raltelin.up.ua.common.util.Log;
import com.raltelin.up.ua.common.util.ObjectUtil;
import com.raltelin.up.ua.common.util.StringMatcher;
import com.raltelin.up.ua.common.widget.DataChangeListener;
import com.raltelin.up.ua.common.widget.NativeActionCallback;
import com.raltelin.up.ua.common.widget.hl.BooleanUaHlWidget;
import com.raltelin.up.ua.common.widget.hl.ButtonUaHlWidget;
import com.raltelin.up.ua.common.widget.hl.ContainerUaHlWidget;
import com.raltelin.up.ua.common.widget.hl.EnumUaHlWidget;
import com.raltelin.up.ua.common.widget.hl.LabeledButtonUaHlWidget;
import com.raltelin.up.ua.common.widget.hl.TextUaHlWidget;
import com.raltelin.up.ua.common.widget.hl.UaHlWidget;
import com.raltelin.up.ua.proxy.common.AbstractUaConnectionProperties;
import com.raltelin.util.j2me.collections.J2meHashSet;
import com.raltelin.util.j2me.collections.WlArrayList;

public final class OptionsWidgetUaFrame {
  private static final String LOGIN_WIDGET_LABEL = "Login";

  public static void populateFrame(final OptionsUaFrameUiModel uiModel, final Toolkit widgetToolkit,
      final UaUiPlatformFrame frame, final AbstractUpUaAction signUpAction) {
    // The new instance is not stored here. It stays reachable because its inner listeners and
    // actions are registered with the widgets and the frame model.
    new OptionsWidgetUaFrame(uiModel, widgetToolkit, frame, signUpAction);
  }

  private final OptionsUaFrameUiModel uiModel;

  /**
   * Source of the saved username, password, server and SSL settings. saveOptions writes the edited
   * values back into it and then calls commit.
   */
  private final OptionsUiModelImpl optionsModel;

  /**
   * Key/value store for refresh, background, logging, timeout, protocol and appearance settings.
   */
  private final Options platformOptions;
  private final String[] supportedProtocols;

  private final Toolkit.Utils toolkitUtils;

  /**
   * Server host names, compared in lower case, for which validateOptions requires the username to
   * be an e-mail address.
   */
  private final J2meHashSet serversRequiringUsernameValidation;

  private final ContainerUaHlWidget mainContainer;
  private final TextUaHlWidget usernameTextWidget;

  private final TextUaHlWidget passwordTextWidget;
  private final ContainerUaHlWidget connectionPropsContainer;

  private final EnumUaHlWidget serverEnumWidget;
  private final TextUaHlWidget otherServerTextWidget;
  private final EnumUaHlWidget protocolEnumWidget;

  /**
   * Protocol shown when the screen opened. saveOptions compares against it to decide whether to
   * switch the network connector, and optionsChanged compares against it to detect edits.
   */
  private final String initiallySelectedProtocol;

  private final BooleanUaHlWidget autoRefreshBooleanWidget;

  private final TextUaHlWidget maxRefreshPeriodTextWidget;
  private final BooleanUaHlWidget refreshAtStartupBooleanWidget;
  private final BooleanUaHlWidget runInBackgroundBooleanWidget;
  private final TextUaHlWidget requestTimeoutTextWidget;
  private final BooleanUaHlWidget diagnosticLoggingBooleanWidget;
  private final ContainerUaHlWidget appearanceContainer;
  private final EnumUaHlWidget homeScreenStyleEnum;
  private final EnumUaHlWidget viewRowStyleEnum;
  /**
   * Widgets shown only in the advanced view. The array is fixed at construction time, after the
   * platform has had a chance to add its own entries.
   */
  private final UaHlWidget[] advancedOptionWidgets;
  private final ContainerUaHlWidget loginButtonContainer;
  private final ContainerUaHlWidget signUpWidget;

  public OptionsWidgetUaFrame(final OptionsUaFrameUiModel uiModel, final Toolkit toolkit,
      final UaUiPlatformFrame frame, final AbstractUpUaAction signUpAction) {
    // The sign-up action may be null, but the model, toolkit and frame must not be, because every
    // later step depends on them.
    if ((uiModel == null) || (toolkit == null) || (frame == null)) {
      throw new IllegalArgumentException();
    }

    this.uiModel = uiModel;
    optionsModel = uiModel.getOptionsModel();

    platformOptions = optionsModel.getOptions();
    supportedProtocols = Platform.getInstance().getSupportedNetworkProtocols();

    toolkitUtils = new Toolkit.Utils(toolkit);

    // Hosted servers whose usernames must be e-mail addresses
    serversRequiringUsernameValidation = new J2meHashSet();
    serversRequiringUsernameValidation.add("service.production.example");
    serversRequiringUsernameValidation.add("service.staging.example");

    // The frame's container is cleared and refilled by setDisplayedOptions each time the view
    // changes.
    mainContainer = frame.getContainer();

    usernameTextWidget = toolkitUtils.createString("Username", true,
        false, optionsModel.getUsername(), true, false,
       256, true);
    String passwordText = optionsModel.getPassword();

    if ((!ObjectUtil.isNullOrEmpty(passwordText)) && (!ObjectUtil.isNullOrEmpty(""))) {
      passwordText = new StringBuffer(passwordText).toString();
    }

    passwordTextWidget = toolkitUtils.createString("Password", true,
        false, passwordText, true, true, 256, true);

    connectionPropsContainer = toolkitUtils.createContainer(mainContainer, "Connection", 4);

    final WlArrayList advancedOptionWidgetList = new WlArrayList(10);

    advancedOptionWidgetList.add(connectionPropsContainer);

    // The server must be created before the protocol widget, because the protocol choices are
    // computed from the selected server name. A stored key that is not found falls back to index
    // 0.
    serverEnumWidget = toolkitUtils.createEnum("Server", true,
        getServerIndexFromModel(),
        ServerProfile.getServerProfileKeys());
    serverEnumWidget.setDataChangedListener(new ServerDataChangeListener());

    otherServerTextWidget = toolkitUtils.createString("Server Name", true, false,
        optionsModel.getOtherServerName(), true, false, 256, true);
    otherServerTextWidget.setDataChangedListener(new ServerTextChangeListener());

    // isShowingAdvancedOptions is still false here, so only the server widgets are laid out. The
    // protocol widget, which is not yet assigned, is not touched.
    setOtherServerVisibility();

    // Both the initial index and the option list depend on the server and other-server widgets
    // created above.
    protocolEnumWidget = toolkitUtils.createEnum("Connect via", true,
        getProtocolIndexFromModel(), getProtocolEnumOptionsForSelectedServer());

    // Read right after the protocol widget is created, so it captures the protocol as loaded from
    // the stored options.
    initiallySelectedProtocol = getSelectedProtocol();

    final ContainerUaHlWidget autoRefreshContainer = toolkitUtils.createContainer(mainContainer, "Refresh", 4);
    advancedOptionWidgetList.add(autoRefreshContainer);

    final boolean autoRefreshEnabled = platformOptions.getBooleanOption("pollingEnabled");
    autoRefreshBooleanWidget = toolkitUtils.createCheckBox("Enable auto refresh", true, autoRefreshEnabled);
    autoRefreshContainer.addWidget(autoRefreshBooleanWidget);

    // Interval is stored and shown in minutes. Without a stored value the default is 60, and 30
    // and 1440 are passed to the toolkit as the bounds.
    maxRefreshPeriodTextWidget = toolkitUtils.createInt("Auto Refresh Interval (mins)",
        true, false, (int) platformOptions.getLongOption("maxPolling", DEFAULT_REFRESH_INTERVAL),
        MIN_REFRESH_INTERVAL, MAX_REFRESH_INTERVAL);
    autoRefreshContainer.addWidget(maxRefreshPeriodTextWidget);

    final boolean refreshAtStartupEnabled = platformOptions.getBooleanOption("refreshOnStart");
    refreshAtStartupBooleanWidget = toolkitUtils.createCheckBox("Refresh at startup",
        true, refreshAtStartupEnabled);
    autoRefreshContainer.addWidget(refreshAtStartupBooleanWidget);

    final boolean runInBackgroundEnabled = platformOptions.getBooleanOption("stayInRam");

    runInBackgroundBooleanWidget = toolkitUtils.createCheckBox("Run in background after exit",
        true, runInBackgroundEnabled);
    advancedOptionWidgetList.add(runInBackgroundBooleanWidget);

    // The stored timeout is in milliseconds but shown in seconds. For example, the default 120000
    // is shown as 120. This widget is not placed in any container or list in this constructor.
    requestTimeoutTextWidget = toolkitUtils.createInt("Request Timeout (secs)", true, false,
        (int) platformOptions.getLongOption("connectTimeout",
        MS__DEFAULT_CONNECTION_TIMEOUT) / 1000,
        MIN_CONNECTION_TIMEOUT, MAX_CONNECTION_TIMEOUT);

    final boolean diagnosticLoggingEnabled = platformOptions.getBooleanOption("enableDiagnosticLogging");

    diagnosticLoggingBooleanWidget = toolkitUtils.createCheckBox("Enable diagnostic logging",
        true, diagnosticLoggingEnabled );
    advancedOptionWidgetList.add(diagnosticLoggingBooleanWidget);

    appearanceContainer = toolkitUtils.createContainer(mainContainer, "Appearance", 4);

    homeScreenStyleEnum = toolkitUtils.createEnum("Home Screen Style", true,
        (int) platformOptions.getLongOption("homeScreenLayoutStyle",
            UaHomeScreenLayoutStyleDesc.getDefaultStyleOrdinal()),
        UaHomeScreenLayoutStyleDesc.getSupportedStyleHrNames());
    appearanceContainer.addWidget(homeScreenStyleEnum);

    viewRowStyleEnum = toolkitUtils.createEnum("Show Row Details", true,
        (int) platformOptions.getLongOption("viewRowStyle",
            UaViewRowStyleDesc.getDefaultViewOrdinal()),
        UaViewRowStyleDesc.getSupportedNames());

    // The row-style choice is shown only when there is more than one style to pick from.
    // saveOptions still writes its selected index in every case.
    if (UaViewRowStyleDesc.getSupportedNames().length > 1) {
      appearanceContainer.addWidget(viewRowStyleEnum);
    }

    // The platform receives the list before it is turned into an array, so any widgets it adds
    // appear in the advanced view.
    Platform.getInstance().addPlatformOptionsToList(toolkitUtils,
        this.platformOptions, advancedOptionWidgetList);

    advancedOptionWidgets = (UaHlWidget[]) advancedOptionWidgetList.toArray(
        new UaHlWidget[advancedOptionWidgetList.getSize()]);

    // A bottom-of-form Login button. It uses the same save action as the Login frame action
    // offered in the logged-out state.
    final ButtonUaHlWidget loginButton = toolkitUtils.createButton(LOGIN_WIDGET_LABEL,
        new SaveOptionsAction(LOGIN_WIDGET_LABEL));

    final Toolkit.DefaultContainerSpec containerSpec = new Toolkit.DefaultContainerSpec(null,
        true, mainContainer,
        1,
        null, NativeActionCallback.FixedActionProvider.NO_ACTIONS);

    loginButtonContainer = toolkitUtils.getToolkit().createContainer(containerSpec);

    loginButtonContainer.addWidget(loginButton);

    signUpWidget = toolkitUtils.createContainer(mainContainer, "", 1);

    final String signUpText = "If you don't have an account, sign up for free";
    final LabeledButtonUaHlWidget referColleagueButton = toolkitUtils.createLabeledButton(
        signUpText,
        SignUpAction.SIGN_UP, new SignUpAction());
    signUpWidget.addWidget(referColleagueButton);

    // Platform-specific actions are collected separately and handed to the frame model alongside
    // this screen's own actions.
    final Action[] platformActions = Platform.getInstance().getPlatformOptionsFrameActionsIfAny(optionsModel,
        usernameTextWidget, toolkit.getThemeIfSet());

    final Action[] actions;

    // Logged-out users get Login as the first action, followed by the advanced-options toggle and
    // send-diagnostics actions. Logged-in users get only the toggle and diagnostics.
    if (uiModel.getIsInLoggedOutState()) {
      actions = new Action[3];
      actions[0] = new SaveOptionsAction(LOGIN_WIDGET_LABEL);
      actions[1] = new SetDisplayedOptionsAction();
      actions[2] = new SendDiagnosticLogsAction();
    } else {
      actions = new Action[2];

      actions[0] = new SetDisplayedOptionsAction();
      actions[1] = new SendDiagnosticLogsAction();
    }

    uiModel.setAdditionalFrameActions(actions, platformActions);

    final String serverName = getServerName();

    // Show advanced options when requested or when no server is configured yet
    setDisplayedOptions(uiModel.getIsAdvancedOptionsInitiallyShowing() ||
        (serverName == null) || (serverName.length() == 0));

    final OptionsUaFrameUiModel.BackPressedHandler backPressedHandler = new OptionsUaFrameUiModel.BackPressedHandler() {
      @Override
      public boolean hasUserChangedSomething() {
        // Only logged-in users are asked about unsaved changes. In the logged-out state, back
        // never counts as a change.
        if (!uiModel.getIsInLoggedOutState()) {
          return optionsChanged();
        } else {
          return false;
        }
      }

      @Override
      public String validateCurrentState() {
        // Passing true lets a logged-out user skip the credential and e-mail checks when backing
        // out.
        return validateOptions(true);
      }

      public void promptUserToGoBackIfChangesMade() {
        uiModel.showAlert(LOST_CHANGES_MESSAGE, uiModel.YES_NO_CANCEL_MASK);
      }

      @Override
      public boolean goBack(final boolean newPropertiesAreValid) {
        // Returns true only when the full validation (without the back-press exemptions) passes.
        // Otherwise one of two alerts is shown and the caller stays on the screen.
        boolean back = false;

        if (validateOptions(false) == null) {
          back = true;

          if (newPropertiesAreValid) {
            // Whether connection settings are included depends on whether they differ from the
            // model.
            saveOptions(connectionPropertiesChanged());
          } else {
            // Without saving, the screen follows the model's back link. When there is none, a
            // toggle action is used instead, which switches between the basic and advanced views.
            Action backLink = uiModel.getBackLink();

            if (backLink == null) {
              backLink = new SetDisplayedOptionsAction();
            }

            uiModel.processMainFrameLinkClicked(backLink, true);
          }
        } else if (newPropertiesAreValid) {
          promptUserToGoBackAndSave();
        } else {
          promptUserToGoBackAndLooseChanges();
        }

        return back;
      }

      private void promptUserToGoBackAndLooseChanges() {
        uiModel.showAlert(LOST_CHANGES_MESSAGE, uiModel.YES_NO_CANCEL_MASK);
      }

      public void promptUserToGoBackAndSave() {
        uiModel.showAlert(VALIDATION_MESSAGE, uiModel.YES_NO_CANCEL_MASK);
      }
    };

    uiModel.setBackPressedHandler(backPressedHandler);
  }

  private void setDisplayedOptions(final boolean includeAdvanced) {
    // The whole form is rebuilt in a fixed order: credentials, then connection and advanced
    // widgets, then appearance, then the login and sign-up parts.
    mainContainer.clear();

    mainContainer.addWidget(usernameTextWidget);
    mainContainer.addWidget(passwordTextWidget);

    if (includeAdvanced) {
      setDisplayedConnectionOptions(includeAdvanced);

      for (int i = 0; i < advancedOptionWidgets.length; i++) {
        mainContainer.addWidget(advancedOptionWidgets[i]);
      }
    }

    // Appearance settings are hidden only in the basic view of the logged-out state.
    if (includeAdvanced || !uiModel.getIsInLoggedOutState()) {
      mainContainer.addWidget(appearanceContainer);
    }

    if (uiModel.getIsInLoggedOutState()) {
      mainContainer.addWidget(loginButtonContainer);

      // The sign-up prompt appears only in the basic logged-out view. The Login button appears in
      // both logged-out views.
      if (!includeAdvanced) {
        mainContainer.addWidget(signUpWidget);
      }
    }

    // Recorded after the layout is done. SetDisplayedOptionsAction reads this to choose its label
    // and its next state, and saveOptions stores it as showAdvanced.
    isShowingAdvancedOptions = includeAdvanced;
  }

  private void setDisplayedConnectionOptions(final boolean includeAdvanced) {
    // Cleared first so the other-server field can be added or dropped whenever the server
    // selection changes.
    connectionPropsContainer.clear();

    connectionPropsContainer.addWidget(serverEnumWidget);

    // The free-text server field is shown only while the "Other" profile is selected.
    if (getIsOtherServerSelected()) {
      connectionPropsContainer.addWidget(otherServerTextWidget);
    }

    // The protocol choice is shown only in the advanced view.
    if (includeAdvanced) {
      connectionPropsContainer.addWidget(protocolEnumWidget);
    }
  }

  private int getServerIndexFromModel() {
    // A negative index means the stored key is unknown, and the first profile is used in its
    // place.
    int serverProfileIndex = ServerProfile.getServerProfileIndex(optionsModel.getServerProfileKey());

    if (serverProfileIndex < 0) {
      serverProfileIndex = 0;
    }

    return serverProfileIndex;
  }

  private String[] getProtocolEnumOptionsForSelectedServer() {
    final String serverName = getServerName();

    String[] tempResultIfAny = null;
    // For a server name ending in any listed domain, the list is copied without "HTTP Only". For
    // example, {A, "HTTP Only", B} becomes {A, B}. The loop stops at the first matching domain.
    for (int i = 0; i < UaDefaultConfig.DOMAINS_NOT_SUPPORTING_HTTP_ONLY.length; i++) {
      if ((serverName != null) && (serverName.endsWith(UaDefaultConfig.DOMAINS_NOT_SUPPORTING_HTTP_ONLY[i]))) {
        // The array is one shorter than the full list. If "HTTP Only" is absent, writing the last
        // protocol overflows it, and the catch falls back to the full list.
        tempResultIfAny = new String[supportedProtocols.length - 1];

        int tempResultIndex = 0;

        try {
          for (int j = 0; j < supportedProtocols.length; j++) {
            if (supportedProtocols[j].equals("HTTP Only")) {

            } else {
              tempResultIfAny[tempResultIndex++] = supportedProtocols[j];
            }
          }
        } catch (final IndexOutOfBoundsException e) {
          Log.warn("Didn't find HTTP_ONLY in supported protocols.");
          tempResultIfAny = null;
        }

        break;
      }
    }

    return (tempResultIfAny == null) ? supportedProtocols : tempResultIfAny;
  }

  private int getProtocolIndexFromModel() {
    // First looks for the exact stored protocol in the current list. If it is missing, for
    // instance because the server filter dropped it, it takes the first HTTPS entry. If there is
    // none, it uses index 0.
    final String networkProtocolOption = platformOptions.getNetworkProtocolOption(optionsModel.isUseSsl());
    final String[] protocolOptions = getProtocolEnumOptionsForSelectedServer();

    for (int i = 0; i < protocolOptions.length; i++) {
      if (networkProtocolOption.equals(protocolOptions[i])) {
        return i;
      }
    }
    for (int i = 0; i < protocolOptions.length; i++) {
      final String protocol = protocolOptions[i];

      if (protocol.equals("HTTPS Only") ||
          protocol.equals("HTTPS + TCP")) {
        return i;
      }
    }

    return 0;
  }

  private boolean getIsAnyServerSelected() {
    final int selectedServerIndex = serverEnumWidget.getSelectedOptionIndexIfAny();
    // A negative index means the enum has no selection.
    return selectedServerIndex >= 0;
  }

  private boolean getIsOtherServerSelected() {
    final int selectedServerIndex = serverEnumWidget.getSelectedOptionIndexIfAny();
    // "Other" is identified by its profile index, not by its name.
    final int otherServerIndex = ServerProfile.getServerProfileIndex("Other");

    return selectedServerIndex == otherServerIndex;
  }

  private String getSelectedServerKeyIfAny() {
    final int selectedServerIndex = serverEnumWidget.getSelectedOptionIndexIfAny();
    return (selectedServerIndex < 0) ? null : ServerProfile.getServerProfileKeys()[selectedServerIndex];
  }

  private String getServerName() {
    // Other uses the trimmed free text. Any other selection is looked up from the selected profile
    // key, which may be null when nothing is selected.
    return getIsOtherServerSelected() ? getOtherServerName() :
      ServerProfile.getServerNameFor(getSelectedServerKeyIfAny());
  }

  private String getOtherServerName() {
    return otherServerTextWidget.getText().trim();
  }

  private String getSelectedProtocol() {
    final int selectedProtocolIndex = protocolEnumWidget.getSelectedOptionIndexIfAny();
    // The index is resolved against the list for the current server. The server listeners refresh
    // the widget's options from the same method, which keeps the two aligned.
    final String[] protocolEnumOptionsForSelectedServer = getProtocolEnumOptionsForSelectedServer();

    return (selectedProtocolIndex < 0) ? null : protocolEnumOptionsForSelectedServer[selectedProtocolIndex];
  }

  private boolean getUseSsl() {
    final String selectedProtocol = getSelectedProtocol();
    // With no protocol selected, SSL is assumed.
    return (selectedProtocol == null) ? true : Options.isSslNetworkProtocol(selectedProtocol);
  }

  private void setOtherServerVisibility() {
    setDisplayedConnectionOptions(isShowingAdvancedOptions);
  }

  private void validateAndSaveOptions() {
    final String errorMessage = validateOptions(false);

    if (errorMessage != null) {
      uiModel.showAlert(errorMessage, 2);
    } else {
      // In the logged-out state connection settings are always saved. Otherwise they are saved
      // only if they differ from the model.
      final boolean connectionPropertiesChanged = ((uiModel.getIsInLoggedOutState()) ||
          connectionPropertiesChanged());
      saveOptions(connectionPropertiesChanged);
    }
  }

  /**
   * Returns the first error message found, or null when every check passes. When isBackPressed is
   * true in the logged-out state, the credential and e-mail checks are skipped, but the server,
   * protocol, refresh and timeout checks still run.
   */
  private String validateOptions(final boolean isBackPressed) {
    final String passwordText = passwordTextWidget.getText().trim();

    if ((!isBackPressed) || (!uiModel.getIsInLoggedOutState())) {
      if ((ObjectUtil.isNullOrEmpty(usernameTextWidget.getText().trim())) ||
          (ObjectUtil.isNullOrEmpty(passwordText))) {
        return "Enter your username and password.";
      } else if ((!ObjectUtil.isNullOrEmpty("")) &&
          (!passwordText.endsWith(""))) {
        return "Invalid username or password.";
      }
    }

    if (ObjectUtil.isNullOrEmpty(getServerName())) {
      return getIsOtherServerSelected() ? "Enter a valid server name." :
        "Select a server to connect to.";
    } else if ((!isBackPressed) || (!uiModel.getIsInLoggedOutState())) {
      // The e-mail rule applies only to the hosted servers listed in the set, matched
      // case-insensitively.
      if (serversRequiringUsernameValidation.contains(getServerName().toLowerCase())) {
        final String username = usernameTextWidget.getText().trim();

        if (!StringMatcher.isValidEmailWithOptionalRole(username)) {
          return new StringBuffer().append("Username must be the email address you used when signing up for ") //$NON-NLS-1$
            .append(Platform.getInstance().getBranding().getAppName()).append(".") //$NON-NLS-1$
            .toString();
        }
      }
    }

    // This check comes before the protocol check because the protocol list depends on the selected
    // server.
    if (!getIsAnyServerSelected()) {
      return "Select a server to connect to.";
    } else if (!validateNetworkProtocolForSelectedServer()) {
      return new StringBuffer().append("Select a network protocol supported by ").append(getServerName()).toString();
    } else {
      try {
        // Only the lower bound is checked here. A non-numeric value is reported by the catch.
        final int refreshInterval = Integer.parseInt(maxRefreshPeriodTextWidget.getText());

        if (refreshInterval < MIN_REFRESH_INTERVAL) {
          return "Invalid refresh interval: must be at least 30 minutes.";
        }
      } catch (final Exception e) {
        return "Invalid refresh interval.";
      }

      try {
        final int requestTimeout = Integer.parseInt(requestTimeoutTextWidget.getText());

        // Bounds are inclusive, so 30 and 600 pass, while 29 and 601 fail.
        return ((requestTimeout >= MIN_CONNECTION_TIMEOUT) &&
            (requestTimeout <= MAX_CONNECTION_TIMEOUT)) ? null : "Invalid request timeout: must be between 30 and 600 seconds.";
      } catch (final Exception e) {
        return "Invalid request timeout";
      }
    }
  }

  private boolean validateNetworkProtocolForSelectedServer() {
    // A null protocol never matches, so having no selection counts as unsupported.
    final String protocolOption = getSelectedProtocol();
    final String[] protocolOptionsForSelectedServer = getProtocolEnumOptionsForSelectedServer();

    for (int i = 0; i < protocolOptionsForSelectedServer.length; i++) {
      if (protocolOptionsForSelectedServer[i].equals(protocolOption)) {
        return true;
      }
    }

    return false;
  }

  /**
   * Connection settings are written only when includeConnectionProps is true. General options are
   * written on every call. Both callers reach this only after validateOptions returned null, so
   * the timeout text parses.
   */
  private void saveOptions(final boolean includeConnectionProps) {
    if (includeConnectionProps) {
      optionsModel.setUsername(usernameTextWidget.getText().trim());

      String passwordText = passwordTextWidget.getText().trim();

      if (passwordText.endsWith("")) {
        passwordText = passwordText.substring(0, passwordText.length() - "".length());
      }

      optionsModel.setPassword(passwordText);

      optionsModel.setOtherServerName(otherServerTextWidget.getText().trim());
      final boolean useSsl = getUseSsl();
      optionsModel.setUseSsl(useSsl);

      final String selectedProtocol = getSelectedProtocol();
      platformOptions.setNetworkProtocolFromHrName(selectedProtocol);

      // The connector is switched only when the protocol differs from the one shown when the
      // screen opened.
      if (!selectedProtocol.equals(initiallySelectedProtocol)) {
        Platform.getInstance().switchNetworkConnector();
      }

      final String serverProfileKey = getSelectedServerKeyIfAny();

      optionsModel.setServerProfileKey(serverProfileKey);
      // The dispatcher URL is always rebuilt from the current server name and SSL flag, so it
      // follows any change to either; setting it derives the proxy URL.
      optionsModel.setDispatcherUrl(AbstractUaConnectionProperties.getDefaultDispatcherUrlFor(getServerName(),
          useSsl));
    }

    // Values are written in the same units as the widgets: minutes for polling and milliseconds
    // for the timeout.
    platformOptions.setBooleanOption("pollingEnabled", autoRefreshBooleanWidget.getIsChecked());
    platformOptions.setOption("maxPolling", maxRefreshPeriodTextWidget.getText());

    platformOptions.setBooleanOption("stayInRam", runInBackgroundBooleanWidget.getIsChecked());
    platformOptions.setBooleanOption("refreshOnStart",
        refreshAtStartupBooleanWidget.getIsChecked());
    platformOptions.setBooleanOption("enableDiagnosticLogging",
        diagnosticLoggingBooleanWidget.getIsChecked());

    platformOptions.setBooleanOption("showAdvanced", isShowingAdvancedOptions);

    // Seconds are converted back to milliseconds. For example, 120 becomes "120000".
    final int requestTimeoutMs = Integer.parseInt(requestTimeoutTextWidget.getText()) * 1000;
    platformOptions.setOption("connectTimeout", String.valueOf(requestTimeoutMs));

    Platform.getInstance().setPlatformOptions(platformOptions);

    platformOptions.setOption("homeScreenLayoutStyle",
        String.valueOf(homeScreenStyleEnum.getSelectedOptionIndexIfAny()));

    platformOptions.setOption("viewRowStyle",
        String.valueOf(viewRowStyleEnum.getSelectedOptionIndexIfAny()));

    // Passes the flag on so the model can tell whether connection settings were part of this save.
    optionsModel.commit(includeConnectionProps);
  }

  private boolean connectionPropertiesChanged() {
    boolean changed = false;
    final boolean useSsl = getUseSsl();

    String passwordText = passwordTextWidget.getText().trim();

    if (passwordText.endsWith("")) {
      passwordText = passwordText.substring(0, passwordText.length() - "".length());
    }

    // Compares each stored connection value with the widget value. A null selected server key
    // never equals the stored key, so having no selection counts as a change.
    changed =
      (!optionsModel.getUsername().equals(usernameTextWidget.getText().trim())) ||
      (!optionsModel.getPassword().equals(passwordText)) ||
      (optionsModel.isUseSsl() != useSsl) ||
      (!optionsModel.getServerProfileKey().equals(getSelectedServerKeyIfAny())) ||
      (!optionsModel.getOtherServerName().equals(getOtherServerName())) ||
      (!platformOptions.getNetworkProtocolOption(useSsl).equals(getSelectedProtocol())) ;

    return changed;
  }

  private boolean optionsChanged() {
    final int requestTimeoutMs;
    try {
      // A non-numeric timeout is caught here, so the comparison below never parses it.
      requestTimeoutMs = Integer.parseInt(requestTimeoutTextWidget.getText()) * 1000;
    } catch (final NumberFormatException e) {
      // A timeout that is not a number differs from any stored value.
      return true;
    }
    final boolean changed = connectionPropertiesChanged() ||
      (platformOptions.getBooleanOption("pollingEnabled") != autoRefreshBooleanWidget.getIsChecked()) ||
      (!platformOptions.getOption("maxPolling").equals(maxRefreshPeriodTextWidget.getText())) ||
      (platformOptions.getBooleanOption("stayInRam") != runInBackgroundBooleanWidget.getIsChecked()) ||
      (platformOptions.getBooleanOption("refreshOnStart") != refreshAtStartupBooleanWidget.getIsChecked()) ||
      (platformOptions.getBooleanOption("enableDiagnosticLogging") != diagnosticLoggingBooleanWidget.getIsChecked()) ||
      (platformOptions.getBooleanOption("showAdvanced") != isShowingAdvancedOptions) ||
      (!platformOptions.getOption("connectTimeout").equals(String.valueOf(requestTimeoutMs))) ||
      (!initiallySelectedProtocol.equals(getSelectedProtocol())) ||
      (!platformOptions.getOption("homeScreenLayoutStyle").equals(String.valueOf(homeScreenStyleEnum.getSelectedOptionIndexIfAny()))) ||
      (!platformOptions.getOption("viewRowStyle").equals(String.valueOf(viewRowStyleEnum.getSelectedOptionIndexIfAny()))) ;

    return changed;
  }

  /**
   * A new server can change both the other-server field and which protocols are allowed, so both
   * are refreshed.
   */
  private final class ServerDataChangeListener implements DataChangeListener {
    @Override
    public void dataChanged() {
      setOtherServerVisibility();

      protocolEnumWidget.setOptions(getProtocolEnumOptionsForSelectedServer());
    }
  }

  /**
   * Typing a server name can add or remove the domain-based protocol filter, so the protocol list
   * is recomputed after each edit.
   */
  private final class ServerTextChangeListener implements DataChangeListener {
    @Override
    public void dataChanged() {
      protocolEnumWidget.setOptions(getProtocolEnumOptionsForSelectedServer());
    }
  }

  private final class SaveOptionsAction extends AbstractUpUaAction {
    SaveOptionsAction(final String label) {
      super(label);
    }

    @Override
    public void execute() {
      validateAndSaveOptions();
    }
  }

  private final class SendDiagnosticLogsAction implements Action {
    @Override
    public void execute() {
      uiModel.sendDiagnosticEmail();
    }

    @Override
    public String getIconNameIfAny() {
      return null;
    }

    @Override
    public int getPriorityIfAny() {
      return -1;
    }

    @Override
    public String getLabel() {
      // The label is the fixed prefix followed by the branded app name.
      return new StringBuffer().append(SEND_DIAGNOSTIC_LOGS_LABEL).append(Platform.getInstance().getBranding().getAppName()).toString();
    }
  }

  private final class SetDisplayedOptionsAction implements Action {
    @Override
    public void execute() {
      // Toggles between the basic and advanced layouts. The label below always names the opposite
      // of what is currently shown.
      setDisplayedOptions(!isShowingAdvancedOptions);
    }

    @Override
    public String getIconNameIfAny() {
      return null;
    }

    @Override
    public String getLabel() {
      return (isShowingAdvancedOptions) ? HIDE_ADVANCED_OPTIONS_LABEL : SHOW_ADVANCED_OPTIONS_LABEL;
    }

    @Override
    public int getPriorityIfAny() {
      return -1;
    }
  }

  public class SignUpAction implements Action {
    public static final String SIGN_UP = "Sign Up"; //$NON-NLS-1$
    @Override
    public String getLabel() {
      return SIGN_UP ;
    }

    @Override
    public String getIconNameIfAny() {
      return null;
    }

    @Override
    public int getPriorityIfAny() {
      return -1;
    }

    @Override
    public void execute() {
      uiModel.signUp();
    }
  }

  private final static String HIDE_ADVANCED_OPTIONS_LABEL = "Hide Advanced Options"; //$NON-NLS-1$
  private final static String SHOW_ADVANCED_OPTIONS_LABEL = "Show Advanced Options"; //$NON-NLS-1$

  private final static String LOST_CHANGES_MESSAGE =
    "You have unsaved changes that will be lost. Save changes before exiting?"; //$NON-NLS-1$

  private final static String VALIDATION_MESSAGE =
    "You have unsaved changes. Save changes before exiting?"; //$NON-NLS-1$
  protected static final String SEND_DIAGNOSTIC_LOGS_LABEL = "Send Diagnostics to "; //$NON-NLS-1$

  /**
   * Refresh interval limits and default, in minutes.
   */
  private final static long MIN_REFRESH_INTERVAL = 30;
  private final static long MAX_REFRESH_INTERVAL = 1440;
  private final static long DEFAULT_REFRESH_INTERVAL = 60;

  /**
   * Request timeout limits in seconds, matching the range given in the validation message.
   */
  private final static long MIN_CONNECTION_TIMEOUT = 30;
  private final static long MAX_CONNECTION_TIMEOUT = 600;

  /**
   * Default request timeout in milliseconds, shown as 120 seconds.
   */
  private final static long MS__DEFAULT_CONNECTION_TIMEOUT = 120000;

  private final static boolean USE_SSL_DEFAULT = true;

  /**
   * False until the constructor's setDisplayedOptions call. setOtherServerVisibility relies on
   * this to lay out the right set of connection widgets.
   */
  private boolean isShowingAdvancedOptions;
}
