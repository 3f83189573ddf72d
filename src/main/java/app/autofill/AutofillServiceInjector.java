/*
 * Declares a single call that injects dependencies into a given MyAutoFllService.
 */
package app.autofill;

import com.zalnotec.mypassword.data.service.MyAutoFllService;

public interface AutofillServiceInjector {
    void inject(MyAutoFllService service);
}
