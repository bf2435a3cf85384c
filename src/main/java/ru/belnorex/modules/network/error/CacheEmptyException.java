/*
 * Network failure type with no message or cause, built through the base no-argument constructor.
 */
package ru.belnorex.modules.network.error;

public class CacheEmptyException extends NetworkException {
}
