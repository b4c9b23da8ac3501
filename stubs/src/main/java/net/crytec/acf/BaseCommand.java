package net.crytec.acf;

/**
 * Stand-in for the command framework's base of a class that handles one command.
 */
public abstract class BaseCommand {
}
