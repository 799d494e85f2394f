/*
 * Guice module that wires the language server's implementations to their interfaces. Most features
 * (completions, definitions, references, document lifecycle, workspace changes, code actions, code
 * lenses) follow one pattern: the interface is bound to an aggregator or dispatcher, and a
 * Multibinder collects the concrete contributors into an injectable Set of that interface.
 * Assisted-inject factories are generated for completion activation strategies, type-info
 * converters and document symbol visitors. Shared infrastructure such as the executor, index,
 * compiler service, client connection, service manager, symbol cache and dependency tracker is
 * singleton-scoped, so each injector creates it once.
 */
package apex.jorje.lsp.impl.injection;

import apex.jorje.lsp.ApexLanguageServerLauncher;
import apex.jorje.lsp.api.codeActions.CodeActionsProvider;
import apex.jorje.lsp.api.codeActions.QuickFixProvider;
import apex.jorje.lsp.api.codeLenses.CodeLensProvider;
import apex.jorje.lsp.api.completions.CompletionStrategy;
import apex.jorje.lsp.api.connection.ConnectionStreamProvider;
import apex.jorje.lsp.api.debug.DebuggerService;
import apex.jorje.lsp.api.definition.DefinitionStrategy;
import apex.jorje.lsp.api.document.DocumentLifecycleHandler;
import apex.jorje.lsp.api.error.ErrorHandler;
import apex.jorje.lsp.api.hover.HoverProvider;
import apex.jorje.lsp.api.index.converter.ConverterFactory;
import apex.jorje.lsp.api.references.ReferenceLocationProvider;
import apex.jorje.lsp.api.references.ReferenceStrategy;
import apex.jorje.lsp.api.rename.RenameProvider;
import apex.jorje.lsp.api.search.MemberDefinitionLocator;
import apex.jorje.lsp.api.services.ApexCompilerService;
import apex.jorje.lsp.api.symbols.CachingSymbolProvider;
import apex.jorje.lsp.api.telemetry.TelemetryHandler;
import apex.jorje.lsp.api.tests.TestService;
import apex.jorje.lsp.api.utils.SymbolPrinter;
import apex.jorje.lsp.api.visitors.VisitorFactory;
import apex.jorje.lsp.api.workspace.ApexDocumentService;
import apex.jorje.lsp.api.workspace.DependentCompilationTracker;
import apex.jorje.lsp.api.workspace.WorkspaceChangeListener;
import apex.jorje.lsp.impl.codeActions.ApexCodeActionsProvider;
import apex.jorje.lsp.impl.codeActions.CodeActionsProviderAggregator;
import apex.jorje.lsp.impl.codeActions.quickFix.DeclareMissingMethodProvider;
import apex.jorje.lsp.impl.codeLens.ApexTestRunCodeLensesProvider;
import apex.jorje.lsp.impl.codeLens.CodeLensesProviderAggregator;
import apex.jorje.lsp.impl.completions.ApexCompletionStrategyAggregator;
import apex.jorje.lsp.impl.completions.CompletionActivationFactory;
import apex.jorje.lsp.impl.completions.FieldNamesCompletionStrategy;
import apex.jorje.lsp.impl.completions.LocalVariableNamesCompletionStrategy;
import apex.jorje.lsp.impl.completions.MembersCompletionStrategy;
import apex.jorje.lsp.impl.completions.MethodNamesCompletionStrategy;
import apex.jorje.lsp.impl.completions.SystemNamespaceCompletionStrategy;
import apex.jorje.lsp.impl.completions.TypesCompletionStrategy;
import apex.jorje.lsp.impl.completions.soql.SoqlCompletionStrategy;
import apex.jorje.lsp.impl.completions.triggers.TriggerContextVariablesCompletionStrategy;
import apex.jorje.lsp.impl.completions.triggers.TriggerKeywordCompletionStrategy;
import apex.jorje.lsp.impl.concurrency.ExecutorServiceProvider;
import apex.jorje.lsp.impl.connection.StandardIoProvider;
import apex.jorje.lsp.impl.debug.ApexDebuggerService;
import apex.jorje.lsp.impl.definition.ApexDefinitionStrategyAggregator;
import apex.jorje.lsp.impl.definition.StandardSymbolsDefinitionStrategy;
import apex.jorje.lsp.impl.diagnostics.DiagnosticsReporter;
import apex.jorje.lsp.impl.document.DocumentLifecycleDispatcher;
import apex.jorje.lsp.impl.error.StandardErrorHandler;
import apex.jorje.lsp.impl.hover.StandardHoverProvider;
import apex.jorje.lsp.impl.index.ApexIndex;
import apex.jorje.lsp.impl.index.ApexIndexProvider;
import apex.jorje.lsp.impl.index.ApexIndexer;
import apex.jorje.lsp.impl.index.converter.TypeInfoConverter;
import apex.jorje.lsp.impl.references.ApexReferenceStrategyAggregator;
import apex.jorje.lsp.impl.references.DBBackedReferenceProvider;
import apex.jorje.lsp.impl.references.TrackedUsageReferenceStrategy;
import apex.jorje.lsp.impl.rename.StandardRenameProvider;
import apex.jorje.lsp.impl.search.StandardMemberDefinitionLocator;
import apex.jorje.lsp.impl.services.ApexLanguageServer;
import apex.jorje.lsp.impl.services.ApexPreludeManagedService;
import apex.jorje.lsp.impl.services.ServiceManagerProvider;
import apex.jorje.lsp.impl.services.StandardCompilerService;
import apex.jorje.lsp.impl.services.StandardTextDocumentService;
import apex.jorje.lsp.impl.services.StandardWorkspaceService;
import apex.jorje.lsp.impl.symbols.ApexSymbolProvider;
import apex.jorje.lsp.impl.telemetry.StandardTelemetryHandler;
import apex.jorje.lsp.impl.tests.StandardTestService;
import apex.jorje.lsp.impl.typings.TypeDefinitionLifecycleHandler;
import apex.jorje.lsp.impl.utils.SfdxProjects;
import apex.jorje.lsp.impl.utils.StandardSymbolPrinter;
import apex.jorje.lsp.impl.utils.Symbols;
import apex.jorje.lsp.impl.visitors.StandardDocumentSymbolVisitor;
import apex.jorje.lsp.impl.workspace.ServerSetup;
import apex.jorje.lsp.impl.workspace.StandardApexDocumentService;
import apex.jorje.lsp.impl.workspace.StandardDependentCompilationTracker;
import apex.jorje.lsp.impl.workspace.WorkspaceChangeListenerDispatcher;
import apex.jorje.semantic.ast.visitor.AstVisitor;

import com.google.common.util.concurrent.ServiceManager;
import com.google.inject.AbstractModule;
import com.google.inject.Singleton;
import com.google.inject.assistedinject.FactoryModuleBuilder;
import com.google.inject.multibindings.Multibinder;

import java.util.concurrent.ExecutorService;

import org.eclipse.lsp4j.services.LanguageClient;
import org.eclipse.lsp4j.services.LanguageServer;
import org.eclipse.lsp4j.services.TextDocumentService;
import org.eclipse.lsp4j.services.WorkspaceService;

public class ApexLanguageServerModule extends AbstractModule {
    @Override
    protected void configure() {
        // Guice generates the factory's implementation; a call such as
        // createPrefixBasedStrategy(doc, position) passes those arguments through as assisted
        // parameters.
        install(new FactoryModuleBuilder().build(CompletionActivationFactory.class));

        // Completions
        bind(CompletionStrategy.class).to(ApexCompletionStrategyAggregator.class);
        // The set is a separate key (Set<CompletionStrategy>), so it can coexist with the single
        // CompletionStrategy binding above. Guice iterates the set in the order bindings are
        // added. To add a strategy, add another addBinding line.
        Multibinder<CompletionStrategy> completionStrategies = Multibinder.newSetBinder(binder(), CompletionStrategy.class);
        completionStrategies.addBinding().to(LocalVariableNamesCompletionStrategy.class);
        completionStrategies.addBinding().to(FieldNamesCompletionStrategy.class);
        completionStrategies.addBinding().to(MethodNamesCompletionStrategy.class);
        completionStrategies.addBinding().to(MembersCompletionStrategy.class);
        completionStrategies.addBinding().to(TypesCompletionStrategy.class);
        completionStrategies.addBinding().to(SystemNamespaceCompletionStrategy.class);
        // This class is annotated @Singleton, so the set holds the one shared instance, while
        // unscoped entries such as the SOQL strategy are created anew each time the set is
        // injected.
        completionStrategies.addBinding().to(TriggerKeywordCompletionStrategy.class);
        completionStrategies.addBinding().to(TriggerContextVariablesCompletionStrategy.class);
        completionStrategies.addBinding().to(SoqlCompletionStrategy.class);

        // Definition
        bind(DefinitionStrategy.class).to(ApexDefinitionStrategyAggregator.class);
        bind(MemberDefinitionLocator.class).to(StandardMemberDefinitionLocator.class);
        // Only one definition contributor is registered, but the aggregator binding keeps the same
        // extension shape as the other features.
        Multibinder<DefinitionStrategy> definitionStrategies = Multibinder.newSetBinder(binder(), DefinitionStrategy.class);
        definitionStrategies.addBinding().to(StandardSymbolsDefinitionStrategy.class);

        // References
        bind(ReferenceStrategy.class).to(ApexReferenceStrategyAggregator.class);
        Multibinder<ReferenceStrategy> referenceStrategies = Multibinder.newSetBinder(binder(), ReferenceStrategy.class);
        referenceStrategies.addBinding().to(TrackedUsageReferenceStrategy.class);
        // Bound directly rather than through a set, so only one reference location provider
        // exists.
        bind(ReferenceLocationProvider.class).to(DBBackedReferenceProvider.class);

        // Rename
        bind(RenameProvider.class).to(StandardRenameProvider.class);

        bind(HoverProvider.class).to(StandardHoverProvider.class);

        // One executor instance is shared by every class that injects ExecutorService.
        bind(ExecutorService.class).toProvider(ExecutorServiceProvider.class).in(Singleton.class);
        bind(ConnectionStreamProvider.class).to(StandardIoProvider.class);

        bind(DocumentLifecycleHandler.class).to(DocumentLifecycleDispatcher.class);
        Multibinder<DocumentLifecycleHandler> lifecycleHandlers = Multibinder.newSetBinder(binder(), DocumentLifecycleHandler.class);
        // ApexIndexer is also registered as a workspace change listener below; whether both sets
        // share one instance depends on that class's own scope, since none is set here.
        lifecycleHandlers.addBinding().to(ApexIndexer.class);
        lifecycleHandlers.addBinding().to(DiagnosticsReporter.class);
        lifecycleHandlers.addBinding().to(TypeDefinitionLifecycleHandler.class);

        // The factory's return type is mapped to TypeInfoConverter itself, so Guice builds that
        // concrete class with any assisted arguments.
        install(new FactoryModuleBuilder()
                .implement(TypeInfoConverter.class, TypeInfoConverter.class)
                .build(ConverterFactory.class)
        );
        // Singleton scope means a Provider<ApexIndex>, such as the one the SOQL strategy holds,
        // returns the same index on every get().
        bind(ApexIndex.class).toProvider(ApexIndexProvider.class).in(Singleton.class);

        bind(ApexCompilerService.class).to(StandardCompilerService.class).in(Singleton.class);
        // ApexLanguageServer serves as the LanguageServer implementation and also as the provider
        // of ServerSetup two lines below.
        bind(LanguageServer.class).to(ApexLanguageServer.class);
         // An untargetted binding registers the class explicitly, so Guice checks its dependencies
         // when the injector is created.
         bind(ApexPreludeManagedService.class);
        bind(ServerSetup.class).toProvider(ApexLanguageServer.class).in(Singleton.class);
        // The launcher provides the LanguageClient, and the singleton scope gives every consumer
        // the same client.
        bind(LanguageClient.class).toProvider(ApexLanguageServerLauncher.class).in(Singleton.class);
        // Guava's ServiceManager comes from its provider once, so all injected users share one
        // managed-service lifecycle.
        bind(ServiceManager.class).toProvider(ServiceManagerProvider.class).in(Singleton.class);
        bind(CachingSymbolProvider.class).to(ApexSymbolProvider.class).in(Singleton.class);
        bind(DebuggerService.class).to(ApexDebuggerService.class);
        bind(TestService.class).to(StandardTestService.class);
        bind(SymbolPrinter.class).to(StandardSymbolPrinter.class);
        // Explicit untargetted bindings; the concrete classes are injected as themselves.
        bind(Symbols.class);
        bind(SfdxProjects.class);
        // Requests for an AstVisitor through VisitorFactory produce a
        // StandardDocumentSymbolVisitor.
        install(new FactoryModuleBuilder()
                .implement(AstVisitor.class, StandardDocumentSymbolVisitor.class)
                .build(VisitorFactory.class)
        );

        bind(ApexDocumentService.class).to(StandardApexDocumentService.class);

        bind(TextDocumentService.class).to(StandardTextDocumentService.class);
        // One tracker instance is shared, so dependency data recorded by one component is seen by
        // every injector of the interface.
        bind(DependentCompilationTracker.class).to(StandardDependentCompilationTracker.class).in(Singleton.class);

        bind(WorkspaceService.class).to(StandardWorkspaceService.class);
        bind(WorkspaceChangeListener.class).to(WorkspaceChangeListenerDispatcher.class);
        // Same pattern as document lifecycle: the single interface binding goes to the dispatcher,
        // and the listeners in this set are the contributors.
        Multibinder<WorkspaceChangeListener> workspaceListeners = Multibinder.newSetBinder(binder(), WorkspaceChangeListener.class);
        workspaceListeners.addBinding().to(ApexIndexer.class);
        workspaceListeners.addBinding().to(TypeDefinitionLifecycleHandler.class);

        // Code Actions
        bind(CodeActionsProvider.class).to(CodeActionsProviderAggregator.class);
        Multibinder<CodeActionsProvider> codeActionsProviders = Multibinder.newSetBinder(binder(), CodeActionsProvider.class);
        // DeclareMissingMethodProvider appears in both the code-actions set and the quick-fix set.
        codeActionsProviders.addBinding().to(DeclareMissingMethodProvider.class);
        codeActionsProviders.addBinding().to(ApexCodeActionsProvider.class);
        // Quick-fix providers form their own set with no single-interface binding here.
        Multibinder<QuickFixProvider> quickFixProviders = Multibinder.newSetBinder(binder(), QuickFixProvider.class);
        quickFixProviders.addBinding().to(DeclareMissingMethodProvider.class);

        bind(CodeLensProvider.class).to(CodeLensesProviderAggregator.class);
        Multibinder<CodeLensProvider> codeLensProviders = Multibinder.newSetBinder(binder(), CodeLensProvider.class);
        // Currently the only contributor behind the code lens aggregator.
        codeLensProviders.addBinding().to(ApexTestRunCodeLensesProvider.class);

        // Remaining single-implementation bindings with default (unscoped) lifetime.
        bind(ErrorHandler.class).to(StandardErrorHandler.class);

        bind(TelemetryHandler.class).to(StandardTelemetryHandler.class);
    }
}
