package converter;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.vault.FormField;

/**
 * The JSON type of an item's contents column: a list of form fields.
 */
public final class ContentsTypeToken extends TypeToken<List<FormField>> {
}
