/*
 * Background work for two callers, chosen by the type given at construction. Type 0 builds
 * autofill suggestions for the prompt's search; any other type changes a vault item's status and
 * saves it. Each path reaches its view model through the request object, and what first and second
 * hold depends on type. Search results come from one or two item queries through the repository's
 * item DAO and are wrapped as AutoFillItem.
 */
package app.ui.listeners;

import android.text.TextUtils;

import app.adapter.AutoFillItem;
import app.data.DataRepository;
import app.sort.SortField;
import app.util.QueryBuilder;
import app.vault.ItemStatus;
import app.vault.ItemType;
import app.vault.SortOption;
import app.vault.VaultItem;

import com.zalnotec.mypassword.ui.PromptViewModel;

import favorite.ui.FavoriteDeleteRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.Callable;

import ji.common.entity.Request;

public final class RoutedCallable implements Callable {
    public final int type;
    public final Request request;
    public final Object first;
    public final Object second;

    public RoutedCallable(Request request, Object first, Object second, int type) {
        this.type = type;
        this.request = request;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object call() {
        switch (this.type) {
            case 0:
                // Type 0: request is a SearchRequest, first is the search text and second is the
                // requesting package. Either may be empty.
                PromptViewModel.SearchRequest searchRequest = (PromptViewModel.SearchRequest) this.request;
                String itemTitle   = (String) this.first;
                String pkgName = (String) this.second;
                
                PromptViewModel viewModel = searchRequest.outer;
                Objects.requireNonNull(viewModel);
                // Results keep the query order, which is by title.
                ArrayList<AutoFillItem> finalItems = new ArrayList();
                ArrayList<VaultItem> vaultItems = new ArrayList();
                
                // Logins saved for this package come first
                if (!TextUtils.isEmpty(pkgName)) {
                    DataRepository repository = viewModel.repository;
                    QueryBuilder builder = new QueryBuilder();
                    builder.columns = "*";
                    builder.table = "items";
                    // Only LOGIN items are considered, in this query and in the next.
                    builder.where(new QueryBuilder.Condition("type = '" + ItemType.LOGIN.name() + "'"));
                    builder.orderBy("title");
                    if (!TextUtils.isEmpty(pkgName)) {
                        // Single quotes are doubled so a package name stays inside the SQL string
                        // literal, e.g. a'b becomes a''b.
                        builder.where(new QueryBuilder.Condition("and package_name = '" + pkgName.replace("'", "''") + "'"));
                    }
                    vaultItems.addAll(repository.database.getItemDao().queryItems(builder.build()));
                }
                
                // Otherwise other logins, filtered by title
                if (vaultItems.isEmpty()) {
                    // This query runs when no package was given or when the package had no logins;
                    // when the package has logins, the search text is never applied.
                    DataRepository repository = viewModel.repository;
                    QueryBuilder builder = new QueryBuilder();
                    builder.columns = "*";
                    builder.table = "items";
                    builder.where(new QueryBuilder.Condition("type = '" + ItemType.LOGIN.name() + "'"));
                    builder.orderBy("title");
                    if (!TextUtils.isEmpty(pkgName)) {
                        // Excludes the requesting package, whose logins the first query already
                        // checked.
                        builder.where(new QueryBuilder.Condition("and package_name != '" + pkgName.replace("'", "''") + "'"));
                    }
                    if (!TextUtils.isEmpty(itemTitle)) {
                        // With itemTitle mail the condition becomes title like '%mail%', matching
                        // the text anywhere in the title.
                        builder.where(new QueryBuilder.Condition("and title like '%" + itemTitle.replace("'", "''") + "%'"));
                    }
                    vaultItems.addAll(repository.database.getItemDao().queryItems(builder.build()));
                }
                
                // Each VaultItem is wrapped one to one, so no matches give an empty list, not
                // null.
                Iterator<VaultItem> vaultIterator = vaultItems.iterator();
                while (vaultIterator.hasNext()) {
                    finalItems.add(new AutoFillItem(vaultIterator.next()));
                }
                
                return finalItems;
                
            default:
                // Other types: request is a FavoriteDeleteRequest, first is the VaultItem and second
                // is the new ItemStatus.
                FavoriteDeleteRequest deleteRequest = (FavoriteDeleteRequest) this.request;
                VaultItem itemInstance = (VaultItem) this.first;
                ItemStatus status = (ItemStatus) this.second;
                // Throws NullPointerException before the item is changed if no request was given.
                Objects.requireNonNull(deleteRequest);
                
                // The status is set on the passed instance itself, which is then written back
                // through the view model's settings object.
                itemInstance.setStatus(status);
                deleteRequest.viewModel.settings.update(itemInstance);
                
                // TRUE is returned whenever update finishes without throwing.
                return Boolean.TRUE;
        }
    }
}
