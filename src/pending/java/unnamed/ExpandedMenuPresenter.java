/*
 * Shows menu items in a list through MenuItemsAdapter and opens submenus in an alert dialog. i
 * attaches the menu and possibly a new context; g and i refresh the adapter when one exists.
 * Clicks go back to menu.q, and close events arriving in a are forwarded to callback. j builds a
 * second presenter for a submenu, wires it to an AlertDialogController that acts as its callback,
 * and shows the dialog.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;

import androidx.appcompat.view.menu.ExpandedMenuView;

public final class ExpandedMenuPresenter implements xt1, AdapterView.OnItemClickListener {
    public ExpandedMenuView menuView;
    public MenuItemsAdapter adapter;
    public at1 menu;
    public Context context;
    public LayoutInflater inflater;
    public wt1 callback;

    public ExpandedMenuPresenter(ContextWrapper contextWrapper) {
        this.context = contextWrapper;
        this.inflater = LayoutInflater.from(contextWrapper);
    }


    @Override
    public final void a(at1 menuBuilder, boolean allMenusAreClosing) {
        wt1 callback = this.callback;
        if (callback != null) callback.a(menuBuilder, allMenusAreClosing);
    }

    @Override
    public final boolean c(ft1 menuItemImpl) {
        return false;
    }

    @Override
    public final void e(wt1 callback) {
        throw null;
    }

    @Override
    public final boolean f(ft1 menuItemImpl) {
        return false;
    }

    @Override
    public final void g() {
        MenuItemsAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The context is replaced only when one is already held, and an inflater is created only if
     * none exists; the menu is stored either way and the list refreshed.
     */
    @Override
    public final void i(Context context, at1 menuBuilder) {
        Context context2 = this.context;
        if (context2 != null) {
            this.context = context;
            if (this.inflater == null) {
                this.inflater = LayoutInflater.from(context);
            }
        }
        this.menu = menuBuilder;
        MenuItemsAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns false without opening anything when the submenu has no visible items. Otherwise the
     * child presenter's adapter is created on first use and becomes the dialog's list, and the
     * controller is also placed in params.h and params.f. The header uses the submenu's view o
     * when set; otherwise n and m go into params.c and params.d.
     */
    @Override
    public final boolean j(u63 subMenu) {
        if (!subMenu.hasVisibleItems()) {
            return false;
        }
        Context context = subMenu.a;
        AlertDialogController alertDialogController = new AlertDialogController();
        alertDialogController.menu = subMenu;

        q4 builder = new q4(context);
        m4 params = (m4) builder.f;
        ExpandedMenuPresenter expandedMenuPresenter = new ExpandedMenuPresenter(params.a);
        alertDialogController.presenter = expandedMenuPresenter;
        expandedMenuPresenter.callback = alertDialogController;
        subMenu.b(expandedMenuPresenter, context);
        ExpandedMenuPresenter expandedMenuPresenter2 = alertDialogController.presenter;
        if (expandedMenuPresenter2.adapter == null) {
            expandedMenuPresenter2.adapter = new MenuItemsAdapter(expandedMenuPresenter2);
        }
        params.g = expandedMenuPresenter2.adapter;
        params.h = alertDialogController;

        View view = subMenu.o;
        if (view != null) {
            params.e = view;
        } else {
            params.c = subMenu.n;
            params.d = subMenu.m;
        }
        params.f = alertDialogController;
        alertDialogController.dialog = builder.e();
        alertDialogController.dialog.setOnDismissListener(alertDialogController);
        // Window type and FLAG_ALT_FOCUSABLE_IM are set before show(); this presenter's callback
        // hears of the submenu through p only after show() is called.
        WindowManager.LayoutParams attributes = alertDialogController.dialog.getWindow().getAttributes();
        attributes.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
        attributes.flags |= WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
        alertDialogController.dialog.show();
        wt1 callback2 = this.callback;
        if (callback2 != null) {
            callback2.p(subMenu);
        }
        return true;
    }

    @Override
    public final boolean k() {
        return false;
    }

    /**
     * position indexes the adapter; the chosen item goes to menu.q together with this presenter
     * and flag 0.
     */
    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        menu.q(adapter.getItem(position), this, 0);
    }
}
