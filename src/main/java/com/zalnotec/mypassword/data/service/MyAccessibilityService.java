/*
 * Accessibility service that reacts to view clicks by walking the accessibility node tree for
 * editable leaf views whose hint text matches username or password keywords. When it finds any, it
 * copies them into the static collectedFields, sets fillPending and shows an overlay placed at the
 * clicked window's vertical centre plus the status bar height. A later start intent carrying a
 * VaultItem under "extrasData" schedules an AutofillTask 400 ms later if fields were collected,
 * and clears fillPending otherwise. While fillPending is set, a click only rescans from the
 * clicked node and hides the overlay when nothing is found there. The scanning flag, visitedNodes
 * and the static fields tie these paths together.
 */
package com.zalnotec.mypassword.data.service;

import app.permission.OverlayView;
import app.autofill.AutofillTask;
import helper.AutofillHelper;
import app.vault.FieldId;
import app.vault.FieldNode;
import app.vault.VaultItem;
import overlay.OverlayDialog;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.zalnotec.mypassword.ui.PromptActivity;

import java.util.ArrayList;
import java.util.Iterator;

public class MyAccessibilityService extends AccessibilityService {
    /**
     * Fields found by the current scan. It gets a new list before each scan and is copied into
     * collectedFields after a full page scan.
     */
    public ArrayList fields = new ArrayList();

    public static String currentPackage;

    /**
     * Static, so the last page's fields outlive a single event. It is cleared at the start of each
     * non-pending scan and checked in onStartCommand before a fill is scheduled.
     */
    public static ArrayList collectedFields = new ArrayList();

    /**
     * Nodes are identified by node.toString(). When parents are scanned after a child subtree, the
     * already-seen children are skipped instead of being rescanned. The list is cleared only on
     * the non-pending path.
     */
    public ArrayList visitedNodes = new ArrayList();

    /**
     * Guards onAccessibilityEvent so that a new click does not start a scan while another is still
     * running.
     */
    public boolean scanning = false;

    /**
     * Depth-first walk. The result is true when this node or some descendant is an Edit leaf whose
     * hint was not already among the found fields.
     */
    public final boolean scanNode(AccessibilityNodeInfo node) {
        boolean nodeAdded = false;
        boolean fieldAdded;
        boolean duplicate;
        if (node != null) {
            String nodeId = node.toString();
            // A node already visited returns false without its children being looked at.
            if (visitedNodes.contains(nodeId)) {
                return false;
            }
            visitedNodes.add(nodeId);

            if (node.getChildCount() == 0) {
                // The class name is matched by the substring "Edit", so android.widget.EditText
                // matches.
                if (String.valueOf(node.getClassName()).contains("Edit")) {
                    duplicate = false;
                    // Duplicates are judged by hint text, ignoring case, against the fields
                    // already found. A null hint becomes "null" through String.valueOf, so a
                    // second field without a hint also counts as a duplicate.
                    for (Iterator iterator = fields.iterator(); iterator.hasNext(); ) {
                        if (String.valueOf(((FieldNode)iterator.next()).getNodeInfo().getHintText())
                                .equalsIgnoreCase(String.valueOf(node.getHintText()))){
                            duplicate = true;
                            break;
                        }
                    }
                    fieldAdded = false;
                    if (!duplicate) {
                        FieldNode fieldNode = null;
                        FieldId fieldId = FieldId.NONE;
                        // Username keywords are tried first, so a hint matching both lists becomes
                        // USERNAME. A hint matching neither adds no FieldNode, though fieldAdded
                        // still becomes true.
                        if (containsAny(String.valueOf(node.getHintText()), AutofillHelper.usernameHints)){
                            fieldId = FieldId.USERNAME;
                        } else if (containsAny(String.valueOf(node.getHintText()), AutofillHelper.passwordHints)){
                            fieldId = FieldId.PASSWORD;
                        }
                        if (fieldId != FieldId.NONE) {
                            fieldNode = new FieldNode(node, fieldId);
                        }
                        if (fieldNode != null) {
                            fields.add(fieldNode);
                        }
                        fieldAdded = true;
                    }
                    nodeAdded = fieldAdded;
                }
            } else {
                duplicate = false;
                int childIndex = 0;
                // Each child is scanned recursively, and nodeAdded is true if any child's subtree
                // reported an added field.
                while (childIndex < node.getChildCount()){
                    AccessibilityNodeInfo child = node.getChild(childIndex);
                    if (scanNode(child)){
                        duplicate = true;
                    }
                    childIndex++;
                }
                nodeAdded = duplicate;
            }
        }
        return nodeAdded;
    }

    /**
     * Only text is lowercased and keywords are compared as given, so only lowercase keywords can
     * match. An empty keyword array returns false.
     */
    public final boolean containsAny(String text, String[] keywords) {
        for (String keyword : keywords){
            if (text.toLowerCase().contains(keyword)){
                return true;
            }
        }
        return false;
    }

    public OverlayView overlay;

    /**
     * Static flag set once fields are collected and the overlay is about to be shown. hideOverlay
     * clears it, and so does onStartCommand when there is nothing to fill.
     */
    public static boolean fillPending = false;

    /**
     * Created without an explicit looper, so it posts to the looper of the thread that constructs
     * the service.
     */
    public Handler handler = new Handler();

    @Override
    public final void onInterrupt() {
        // Drops any AutofillTask that was posted but has not yet run.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        if  (intent != null && intent.hasExtra("extrasData")){
            VaultItem item = intent.getParcelableExtra("extrasData");
            if (!collectedFields.isEmpty() && item != null){
                // The fill runs 400 ms later on the handler, and only when a scan collected fields
                // and the item is present. Otherwise the pending state is cleared so the next
                // click starts a fresh page scan.
                handler.postDelayed(new AutofillTask(this, item, 0), 400);
            } else {
                fillPending = false;
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        overlay = new OverlayView(this);
    }

    @Override
    public final void onAccessibilityEvent(AccessibilityEvent event) {
        AccessibilityNodeInfo page;
        Rect bounds;
        // scanning blocks re-entry. Only view-click events start a scan, and none starts while
        // PromptActivity is running.
        if (!scanning && !PromptActivity.isRunning && event.getEventType() == AccessibilityEvent.TYPE_VIEW_CLICKED) {
            scanning = true;
            // While a fill is pending, a click rescans only from the clicked node into a new
            // fields list and leaves collectedFields untouched. visitedNodes is not cleared here,
            // so nodes seen in earlier scans are skipped.
            if (fillPending && event.getEventType() == AccessibilityEvent.TYPE_VIEW_CLICKED){
                fields = new ArrayList();
                scanNode(event.getSource());
                if  (fields.isEmpty()){
                    hideOverlay();
                }
                scanning = false;
                return;
            }
            if (!fillPending) {
                // New page: the package and all per-page state are reset before scanning from the
                // clicked node.
                currentPackage = event.getPackageName().toString();
                collectedFields.clear();
                visitedNodes.clear();
                fields = new ArrayList();
                page = event.getSource();
                if (page != null) {
                    scanNode(page);
                    if (!fields.isEmpty()) {
                        // Once the clicked subtree yields a field, every ancestor up to the root
                        // is scanned, which finds fields elsewhere in the same window. Visited
                        // children are skipped.
                        AccessibilityNodeInfo node = page.getParent();
                        while (node != null) {
                            scanNode(node);
                            node = node.getParent();
                        }
                        collectedFields.addAll(fields);
                        if (!collectedFields.isEmpty()) {
                            fillPending = true;
                            try {
                                if (overlay != null) {
                                    bounds = new Rect();
                                    // Example: window bounds from y 0 to 2000 give centerY 1000,
                                    // and with an 80 px status bar yOffset becomes 1080.
                                    page.getWindow().getBoundsInScreen(bounds);
                                    int centerX = bounds.centerX();
                                    int centerY = bounds.centerY();
                                    int statusBarHeight = 0;
                                    // The status bar height is looked up by system resource name.
                                    // If it is not found, the id is 0 and no height is added.
                                    int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
                                    if (resourceId > 0) {
                                        statusBarHeight = getResources().getDimensionPixelSize(resourceId);
                                    }
                                    overlay.yOffset = centerY + statusBarHeight;
                                    overlay.show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // No field was found under the clicked node, so any overlay is removed and
                        // the pending state is cleared.
                        hideOverlay();
                    }
                }
            } else {
                return;
            }
            scanning = false;
        }
    }

    /**
     * Both flags are reset before removal, so the service can scan again even if removal throws.
     * The overlay field is nulled in that case as well.
     */
    public final void hideOverlay() {
        fillPending = false;
        scanning = false;
        if (overlay != null) {
            try {
                OverlayDialog view = overlay.overlay;
                if (view != null) {
                    overlay.windowManager.removeViewImmediate(view);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            overlay.overlay = null;
        }
    }
}
