/*
 * Connects a submenu shown as a dialog to its presenter. An item click runs the matching adapter
 * item through the menu, and dismissing the dialog reports the menu closed to the presenter. A
 * Menu or Back press followed by its release closes the menu and the dialog; other keys are tried
 * as menu shortcuts. presenter, menu and dialog must be set before dialog events arrive, since
 * onClick and onKey use them without null checks.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

public final class AlertDialogController implements DialogInterface.OnKeyListener, DialogInterface.OnClickListener, DialogInterface.OnDismissListener, MenuCallback {
    public ExpandedMenuPresenter presenter;
    public SubMenuModel menu;
    public MenuDialog dialog;

    @Override
    public final void onCloseMenu(MenuModel menu, boolean allMenusAreClosing) {
        // Dismisses only when every menu is closing or the closing menu is this submenu; the
        // closing of any other menu is ignored.
        if (allMenusAreClosing || menu == this.menu) {
            MenuDialog dialog = this.dialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MenuModel menu = this.menu;
        ExpandedMenuPresenter presenter = this.presenter;
        // The adapter is created on the first click if absent, so which is resolved against the
        // presenter's item list.
        if (presenter.adapter == null) {
            presenter.adapter = new MenuItemsAdapter(presenter);
        }
        menu.performItemAction(presenter.adapter.getItem(which), null, 0);
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Any dismissal, whether by key, by click or from outside, tells the presenter the menu
        // closed.
        this.presenter.onMenuClosed(this.menu, true);
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        MenuModel menu = this.menu;
        if (keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the first key-down, not a repeat, starts tracking, so the matching release can
            // be recognised; the down is consumed.
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                Window window = this.dialog.getWindow();
                if (window != null) {
                    View decorView = window.getDecorView();
                    if (decorView != null) {
                        KeyEvent.DispatcherState keyDispatcherState = decorView.getKeyDispatcherState();
                        if (keyDispatcherState != null) {
                            keyDispatcherState.startTracking(event, this);
                            return true;
                        }
                    }
                }
            } else if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
                Window window2 = this.dialog.getWindow();
                if (window2 != null) {
                    View decorView2 = window2.getDecorView();
                    if (decorView2 != null) {
                        KeyEvent.DispatcherState keyDispatcherState2 = decorView2.getKeyDispatcherState();
                        if (keyDispatcherState2 != null && keyDispatcherState2.isTracking(event)) {
                            menu.close(true);
                            // This dismisses the dialog passed to onKey.
                            dialog.dismiss();
                            return true;
                        }
                    }
                }
            }
        }
        // Other keys, and presses whose window, decor view or dispatcher state is missing, are
        // offered to the menu as shortcuts.
        return menu.performShortcut(keyCode, event, 0);
    }

    @Override
    public final boolean onOpenSubMenu(MenuModel subMenu) {
        // Returns false for every submenu, so none is opened from here.
        return false;
    }
}
