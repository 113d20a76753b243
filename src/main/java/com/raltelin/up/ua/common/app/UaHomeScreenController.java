/*
 * Declares what a home screen controller exposes, namely its frame and a dispose call.
 * EnclosingModel lists what the controller needs from its host: menus, a background-state
 * listener, task actions, interaction selection and dismissal, frame display, transition state and
 * back handling.
 */
package com.raltelin.up.ua.common.app;

import com.raltelin.up.ua.common.action.Action;
import com.raltelin.up.ua.common.frame.UaUiPlatformFrame;
import com.raltelin.up.ua.common.frame.WidgetUaFrameUiModel;
import com.raltelin.up.ua.common.interaction.Interaction;
import com.raltelin.up.ua.common.platform.PlatformBase;

public interface UaHomeScreenController
{
    UaUiPlatformFrame getHomeScreenFrame();

    void dispose();

    ////////////////////////////////////////
    public interface EnclosingModel extends WidgetUaFrameUiModel.MenuProvider
    {
        void setBackgoundStateListener(
            PlatformBase.BackgroundStateListener backgoundStateListener);

        Action getActionForTask(String taskIxnId, String title);

        boolean selectInteraction(Interaction ixn);

        void showFrame(UaUiPlatformFrame frame, int widgetFrameIndex);

        void dismissIxn(Interaction ixnIfAny);

        UaModelStateTransition getTransitionState();

        void handleBackPressed();
    }
}
