package com.zalnotec.mypassword;

import app.service.ServiceInjector;

/**
 * Component type for receivers; it only combines the listed interfaces.
 */
public abstract class ReceiverEntryPoint implements ServiceInjector
         ,
        y5.a_2 {
}
