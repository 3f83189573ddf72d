package com.zalnotec.mypassword;

/**
 * Component type for workers; it only combines the listed interfaces.
 */
public abstract class WorkerEntryPoint implements w5.b_2.b_3, y5.a_2 {
}
