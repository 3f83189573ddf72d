package com.zalnotec.mypassword;

import app.category.CategoryFragmentInjector;
import app.create.PrefFragmentInjector;
import app.detail.DetailFragmentInjector;
import app.detail.FieldFragmentInjector;
import app.detail.NoteFragmentInjector;
import favorite.ui.FavoriteFragmentInjector;
import app.fragment.FragmentInjector;
import app.generator.GeneratorFragmentInjector;
import app.home.actions.HomeFragmentConsumer;
import app.list.ListFragmentInjector;
import app.norvodex.NorvoDexInjector;
import app.search.SearchFragmentInjector;
import app.settings.SettingInjector;
import app.viewitem.ViewItemInjector;

// Component type that aggregates the fragment injectors.
public abstract class FragmentEntryPoint implements
         app.ui.dialog.AppPickerObserver,
        app.ui.dialog.FieldEditDialogListener, FragmentInjector,
         CategoryFragmentInjector ,
        PrefFragmentInjector , FavoriteFragmentInjector,
         GeneratorFragmentInjector,
        HomeFragmentConsumer
        , ListFragmentInjector, SettingInjector, SearchFragmentInjector,
        DetailFragmentInjector, FieldFragmentInjector,
        NoteFragmentInjector, ViewItemInjector,
        NorvoDexInjector, app.add.FragmentInjector, app.dortetor.FragmentInjector,
        archive.ArchiveFragmentInjector, app.ui.events.ExportFragmentInjector,
        app.ui.generator.PasswordGeneratorFragmentInjector, ui.sync.SyncFragment_GeneratedInjector,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint
        ,
        dagger.hilt.android.components.FragmentComponent, dagger.hilt.internal.GeneratedComponent {
}
